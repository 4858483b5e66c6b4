/*
 * Follows joining an advert through to submitting its results. The details screen for AD01 shows
 * its join button once loaded, and a click starts UploadResultsActivity, which is then built from
 * the captured intent. Submitting must stop first on an empty WeChat ID and then on missing
 * images. Each image slot then gets a picked file and must report success, and the last submit
 * must finish the form and start ForwardActivity.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import w.x.R;
import w.x.ShopTestRunner;

/**
 * The reward details (advert.item.detail) join the advert (advert.item.lock2) and open the result form, which
 * uploads both screenshots to /admin/saveFile/ossAdvert and sends them with advert.update.user.
 */
@RunWith(ShopTestRunner.class)
public class LegacyUploadResultsTest {

    @Test
    public void joinThenUploadBothScreenshotsAndSubmit() throws Exception {
        LegacyScreens.logIn("RewardDetailsActivity", "13777209901");
        Activity details = LegacyScreens.open("RewardDetailsActivity", new Intent().putExtra("advertCode", "AD01"));
        TextView join = details.findViewById(R.id.rd_upload_result);
        ShopTestRunner.idleUntil(() -> "上传结果领取佣金".equals(join.getText().toString()));
        join.performClick();
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent once it appears, because
        // getNextStartedActivity removes it from the queue and a second call would return nothing.
        ShopTestRunner.idleUntil(() -> (next[0] = shadowOf(details).getNextStartedActivity()) != null);
        assertEquals(UploadResultsActivity.class.getName(), next[0].getComponent().getClassName());

        // Building the form from the captured intent hands it exactly the extras the details
        // screen put there.
        Activity form = LegacyScreens.open("UploadResultsActivity", next[0]);
        TextView submit = form.findViewById(R.id.ur_result);
        submit.performClick();
        assertEquals("微信号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.ur_weixinhao)).setText("wx9901");
        ((EditText) form.findViewById(R.id.ur_phone)).setText("13777209901");
        submit.performClick();
        assertEquals("请按范例上传图片", ShadowToast.getTextOfLatestToast());

        // each slot: the gallery pick comes back, the picture goes up to the stand-in server
        File picture = File.createTempFile("result", ".png");
        // Any small content will do; only the upload toast is checked, not the picture.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        for (int slot : new int[]{R.id.ur_image_add1, R.id.ur_image_add2}) {
            form.findViewById(slot).performClick();
            Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
            // Counting toasts first lets the wait below notice a new toast even when its text
            // matches the previous slot's success toast.
            int toasts = ShadowToast.shownToastCount();
            shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            ShopTestRunner.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
        }

        submit.performClick();
        ShopTestRunner.idleUntil(() -> form.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ForwardActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // assertTrue fails if the temp file could not be deleted, for example if no earlier step
        // left it in place.
        assertTrue(picture.delete());
    }
}
