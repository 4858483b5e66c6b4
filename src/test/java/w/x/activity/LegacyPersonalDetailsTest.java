/*
 * Covers the personal details screen. openLoaded lays the screen out and waits for the account and
 * the name field, and toastAfter taps a view and returns the next new toast. Three tests drive the
 * base-info checks, the album, crop and upload path for the avatar, and adding a Xiaohongshu
 * account through EditSocialInfoActivity. xBizParamAccount and userHead are read by reflection
 * with getField, so they must stay public fields with those names. Results from the screens the
 * tests open are handed back by hand with receiveResult, using the codes the screens set.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import w.x.R;
import w.x.ShopTestRunner;

/**
 * The old personal details screen (user.info.detail / user.info.save), its required fields, the avatar upload
 * (MultipartRequest to admin/saveFile/ossUser) and the social accounts (user.sns.list → EditSocialInfoActivity →
 * user.sns.save).
 */
@RunWith(ShopTestRunner.class)
public class LegacyPersonalDetailsTest {

    private static Activity openLoaded() throws Exception {
        Activity screen = LegacyScreens.open("PersonalDetailsActivity", new Intent());
        // lay the screen out as the first frame does, so the pager has built its tab pages
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // pd_name is null until the pager has inflated its base-info page, and the account field
        // is set only once the details arrive, so both are awaited.
        ShopTestRunner.idleUntil(() -> screen.getClass().getField("xBizParamAccount").get(screen) != null
                && screen.findViewById(R.id.pd_name) != null);
        return screen;
    }

    private static String toastAfter(Activity screen, int id) throws Exception {
        // Counting toasts rather than comparing text catches a new toast even when it repeats the
        // previous message.
        int before = ShadowToast.shownToastCount();
        screen.findViewById(id).performClick();
        ShopTestRunner.idleUntil(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void baseInfoNeedsNameThenWechatIdThenGender() throws Exception {
        LegacyScreens.logIn("PersonalDetailsActivity", "13900009501");
        Activity screen = openLoaded();

        // Each fill fixes one check, so the next tap reports the next missing field: name, then
        // WeChat ID, then gender.
        assertEquals("真实姓名不能为空", toastAfter(screen, R.id.pd_enter));
        ((EditText) screen.findViewById(R.id.pd_name)).setText("张三");
        assertEquals("微信ID不能为空", toastAfter(screen, R.id.pd_enter));
        ((EditText) screen.findViewById(R.id.pd_wxID)).setText("zhangsan01");
        assertEquals("请选择性别", toastAfter(screen, R.id.pd_enter));
    }

    @Test
    public void albumPictureIsCroppedAndUploadedAsTheAvatar() throws Exception {
        LegacyScreens.logIn("PersonalDetailsActivity", "13900009502");
        // Camera and storage permissions are granted first, so the avatar popup's choices are not
        // held up by permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity screen = openLoaded();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Unlike the byte file in the upload test, this is a full 400x300 PNG, so the crop
            // screen gets a real picture to work on.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // avatar → 从相册选择; the album answers with the picture, and the crop screen (request 24) opens on it
        screen.findViewById(R.id.pd_pic).performClick();
        // lp_phone in the avatar popup is the album choice, and its started intent is answered
        // with the photo's file Uri.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lp_phone).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The next started intent is the crop screen's, and it is opened as a real activity from
        // that intent.
        Intent crop = shadowOf(screen).getNextStartedActivity();
        Activity clip = LegacyScreens.open("ClipImageActivity", crop);
        View root = clip.getWindow().getDecorView();
        // The crop screen is measured and laid out as well, so its views have a size before 完成 is
        // tapped.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        // 完成 saves the crop and hands its path back (result 11), which is uploaded as the avatar
        clip.findViewById(R.id.clip_pic_activity_title).performClick();
        assertEquals(11, shadowOf(clip).getResultCode());
        // The crop activity's own result intent is delivered to the details screen on the crop
        // intent, as if the crop screen had returned.
        shadowOf(screen).receiveResult(crop, 11, shadowOf(clip).getResultIntent());
        // Upload success shows only as a toast, so the test waits for that text.
        ShopTestRunner.idleUntil(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = (String) screen.getClass().getField("userHead").get(screen);
        assertTrue(url, url.startsWith("http://127.0.0.1"));
    }

    @Test
    public void socialAccountNeedsNameUidAndFansAboveZero() throws Exception {
        LegacyScreens.logIn("PersonalDetailsActivity", "13900009503");
        Activity details = openLoaded();
        TextView xhs = details.findViewById(R.id.pnsif_xhs_status);
        // 添加 means no Xiaohongshu account is on file yet, and waiting for it makes sure the sns
        // list has loaded.
        ShopTestRunner.idleUntil(() -> "添加".equals(xhs.getText().toString()));

        xhs.performClick();
        ShadowActivity.IntentForResult started = shadowOf(details).getNextStartedActivityForResult();
        // The editor is started for result with request code 79, and its result code 99 below
        // comes back on the same intent.
        assertEquals(79, started.requestCode);
        Activity edit = LegacyScreens.open("EditSocialInfoActivity", started.intent);
        // The editor takes its platform from the intent, so the title and the hint both name
        // Xiaohongshu.
        assertEquals("小红书", ((TextView) edit.findViewById(R.id.titleTv)).getText().toString());

        EditText name = edit.findViewById(R.id.esi_user_name);
        EditText uid = edit.findViewById(R.id.esi_uid);
        EditText fans = edit.findViewById(R.id.esi_fans_num);
        assertEquals("请输入小红书用户名", name.getHint().toString());
        // Each field is cleared before its check, so the test does not depend on text the editor
        // may prefill.
        name.setText("");
        assertEquals("用户名不能为空", toastAfter(edit, R.id.rightBtn));
        name.setText("小红薯");
        uid.setText("");
        assertEquals("用户UID不能为空", toastAfter(edit, R.id.rightBtn));
        uid.setText("https://red.example/u/9503");
        fans.setText("0");
        // Zero fans is rejected, because the count must be greater than zero.
        assertEquals("粉丝数必须大于0", toastAfter(edit, R.id.rightBtn));
        fans.setText("1200");
        edit.findViewById(R.id.rightBtn).performClick();
        // The editor sets result 99 only after the save completes, so the test waits for it.
        ShopTestRunner.idleUntil(() -> shadowOf(edit).getResultCode() == 99);

        // back on the details screen the Xiaohongshu button now offers to change the account
        shadowOf(details).receiveResult(started.intent, 99, shadowOf(edit).getResultIntent());
        // The label changes as soon as the result is delivered, so it is checked without waiting.
        assertEquals("修改", xhs.getText().toString());
    }
}
