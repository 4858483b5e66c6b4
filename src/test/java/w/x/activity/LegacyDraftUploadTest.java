/*
 * Drives the picture-and-link result form from joining through to completion. joinAd06 logs in,
 * joins AD06 on its details screen and opens the UploadImageActivity that follows. pick answers a
 * slot's picker with a file made by picture, and started polls the started intents until one names
 * the wanted screen. The main test walks the form's checks in order, the link first and then both
 * pictures, before it moves to the completion screen. The second test puts one picture in both
 * slots.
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import w.x.R;
import w.x.ShopTestRunner;

/**
 * The older draft and result uploads, reached from ForwardDetailsActivity. A picture-and-link advert (AD06, 微博):
 * join, the result form asks for the post's link and two pictures, uploads them to OSS and opens the completion form,
 * which sends advert.update.user.
 */
@RunWith(ShopTestRunner.class)
public class LegacyDraftUploadTest {

    @Test
    public void joinThenUploadPicturesAndComplete() throws Exception {
        Activity upload = joinAd06("13900990991");

        // The same result button is tapped after each fix, so each tap re-runs the checks and the
        // toast reports the first one still failing.
        TextView submit = upload.findViewById(R.id.uar_result);
        submit.performClick();
        assertEquals("请复制微博对应的投稿的链接", ShadowToast.getTextOfLatestToast());
        ((EditText) upload.findViewById(R.id.uir_link)).setText("https://weibo.example/p/9901");
        // With the link filled in, the picture check is the next to fail.
        submit.performClick();
        assertEquals("请按范例上传图片", ShadowToast.getTextOfLatestToast());
        // picking the first picture again replaces it: one slot filled is still too few
        for (int slot : new int[]{R.id.uar_image_add1, R.id.uar_image_add1}) {
            pick(upload, slot, Uri.fromFile(picture(upload)));
        }
        // Resetting clears the earlier toast with the same text, so the assertion below can only
        // pass on a toast from this tap.
        ShadowToast.reset();
        submit.performClick();
        assertEquals("请按范例上传图片", ShadowToast.getTextOfLatestToast());
        for (int slot : new int[]{R.id.uar_image_add1, R.id.uar_image_add2}) {
            pick(upload, slot, Uri.fromFile(picture(upload)));
        }
        // Both slots now hold a picture, so this tap moves on to the completion screen instead of
        // showing a toast.
        submit.performClick();
        Intent done = started(upload, CompleteActivityActivity.class);
        assertEquals("AD06", done.getStringExtra("advertCode"));
        assertEquals("https://weibo.example/p/9901", done.getStringExtra("link"));
        // Only the suffix is checked because the rest of each name is not fixed by the test, while
        // picture always creates files ending in .png.
        assertTrue(done.getStringExtra("image1").endsWith(".png") && done.getStringExtra("image2").endsWith(".png"));

        // The completion form opens from the very intent the upload form started, so it gets
        // advertCode, link and both image extras.
        Activity complete = LegacyScreens.open("CompleteActivityActivity", done);
        ((EditText) complete.findViewById(R.id.ca_wx_hao)).setText("wx9901");
        ((EditText) complete.findViewById(R.id.ca_phone)).setText("13900990991");
        complete.findViewById(R.id.ca_confirm).performClick();
        // Confirming is expected to start ForwardActivity and leave the success toast as the
        // latest one.
        assertEquals(ForwardActivity.class.getName(), started(complete, ForwardActivity.class).getComponent().getClassName());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSamePictureInTwoSlotsIsUploadedForBoth() throws Exception {
        Activity upload = joinAd06("13900990992");
        ((EditText) upload.findViewById(R.id.uir_link)).setText("https://weibo.example/p/9902");
        // One Uri for both slots checks that a repeated picture still yields a name in each image
        // extra.
        Uri same = Uri.fromFile(picture(upload));
        for (int slot : new int[]{R.id.uar_image_add1, R.id.uar_image_add2}) {
            pick(upload, slot, same);
        }
        upload.findViewById(R.id.uar_result).performClick();
        Intent done = started(upload, CompleteActivityActivity.class);
        assertTrue(done.getStringExtra("image1").endsWith(".png") && done.getStringExtra("image2").endsWith(".png"));
    }

    /** Logs in, joins AD06 on its details and returns the result form that opens. */
    private static Activity joinAd06(String phone) throws Exception {
        // logIn runs first because it may skip the whole test when a screen class cannot be
        // loaded.
        LegacyScreens.logIn("ForwardDetailsActivity", phone);
        Activity details = LegacyScreens.open("ForwardDetailsActivity", new Intent().putExtra("advertCode", "AD06"));
        TextView join = details.findViewById(R.id.fd_upload_result);
        // Waiting for the join label makes sure the details have loaded before the tap.
        ShopTestRunner.idleUntil(() -> "申请参加".equals(join.getText().toString()));
        join.performClick();
        // The confirmation dialog's enter button completes the join, after which the details
        // screen starts the upload form that started then finds.
        ShadowDialog.getLatestDialog().findViewById(R.id.dpd_enter).performClick();
        return LegacyScreens.open("UploadImageActivity", started(details, UploadImageActivity.class));
    }

    /** Taps the slot and answers its picker with the picture. */
    private static void pick(Activity upload, int slot, Uri picture) {
        upload.findViewById(slot).performClick();
        // Each slot starts its picker for a result, so answering that exact intent routes the
        // picture to the slot that asked.
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** Waits until the screen starts the given one and returns its intent. */
    static Intent started(Activity from, Class<?> screen) throws Exception {
        // A one-element array lets the lambda hand the matched intent back out, since a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        // the pickers' intents are skipped
        ShopTestRunner.idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null
                && screen.getName().equals(next[0].getComponent().getClassName()));
        // Each poll consumes one started intent, so intents for other screens are dropped for good
        // and a later call cannot see them.
        return next[0];
    }

    private static File picture(Activity a) throws Exception {
        // The file goes in the activity's cache dir with a .png suffix and is handed to the form
        // as a file Uri.
        File f = File.createTempFile("result", ".png", a.getCacheDir());
        // The file holds only seven bytes, not a full image: these tests check the upload and the
        // naming, not the picture's content.
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        return f;
    }
}
