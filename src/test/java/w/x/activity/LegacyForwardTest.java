/*
 * Exercises the forwarding list and the advert details screen against the backend the screens
 * call, which the test also seeds through CartFixture. The list test seeds nothing, so it accepts
 * either rows or the empty tip. The details tests first wait for the button label that shows the
 * advert has loaded. They then follow either the join, sample-address and waiting-screen chain, or
 * the share popup and the material download dialog. Each next screen is read from the intents that
 * Robolectric's shadow records.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import w.x.R;
import w.x.ShopTestRunner;
import w.x.bean.XBizDeliveryCustom;
import w.x.dialog.DownMatterSuccessDialog;
import w.x.dialog.ShareWxxcxDialog;
import w.x.hepler.UserInfo;

/** The forwarding tasks of ForwardActivity's first page (ForwardFragment, advert.item.list2) and their details. */
@RunWith(ShopTestRunner.class)
public class LegacyForwardTest {

    @Test
    public void forwardPageListsTasksOrTheEmptyTip() throws Exception {
        LegacyScreens.logIn("ForwardActivity", "13900009813");
        Activity screen = LegacyScreens.open("ForwardActivity", new Intent());
        ListView list = LegacyScreens.first(screen.findViewById(R.id.forward_listView), ListView.class);
        View empty = screen.findViewById(R.id.forward_empty);
        // Waiting on either condition ends as soon as the first page has loaded, whatever it
        // holds.
        ShopTestRunner.idleUntil(() -> LegacyScreens.items(list, "getAdvertName").size() > 0
                || empty.getVisibility() == View.VISIBLE);
        assertTrue(LegacyScreens.items(list, "getAdvertName").size() > 0 || empty.getVisibility() == View.VISIBLE);
    }

    /** advert.item.detail → apply (advert.item.lock2) → sample address (order.advert.save) → WaitSampleActivity. */
    @Test
    public void detailsApplyThenSendTheSampleAddressAndWait() throws Exception {
        // Logging in first gives UserInfo the user id that CartFixture is built with below.
        LegacyScreens.logIn("ForwardDetailsActivity", "13777209801");
        CartFixture server = new CartFixture(UserInfo.getUserId(RuntimeEnvironment.getApplication()));
        JsonObject red = new JsonObject();
        // A red (Xiaohongshu) account is saved with user.sns.save, so the user has one on file
        // before applying for AD02.
        red.addProperty("sns_type", "red");
        red.addProperty("sns_account", "小红薯9801");
        server.call("user.sns.save", red);
        String receiver = server.receiver();

        // an advert whose sign-up has not opened yet: the button reads 未开始 and a tap does nothing
        Activity early = LegacyScreens.open("ForwardDetailsActivity", new Intent().putExtra("advertCode", "AD04"));
        TextView earlyButton = early.findViewById(R.id.fd_upload_result);
        ShopTestRunner.idleUntil(() -> "未开始".equals(earlyButton.getText().toString()));
        // Comparing the latest dialog before and after the tap shows that no confirmation dialog
        // opened.
        Dialog before = ShadowDialog.getLatestDialog();
        earlyButton.performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());

        Activity screen = LegacyScreens.open("ForwardDetailsActivity", new Intent().putExtra("advertCode", "AD02"));
        TextView button = screen.findViewById(R.id.fd_upload_result);
        // The 申请参加 label means the advert has loaded and can be joined.
        ShopTestRunner.idleUntil(() -> "申请参加".equals(button.getText().toString()));
        assertEquals("纸尿裤 小红书试用笔记", ((TextView) screen.findViewById(R.id.fd_title)).getText().toString());
        button.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The confirmation names the platform the advert posts to.
        assertTrue(((TextView) ask.findViewById(R.id.dpd_tip)).getText().toString().contains("小红书"));
        ask.findViewById(R.id.dpd_enter).performClick();
        // joined; the advert sends a sample (it names a SKU), so the address list opens to pick where it goes
        Intent[] next = new Intent[1];
        // The first intent started after confirming must be the address list, opened with
        // isForWard set.
        ShopTestRunner.idleUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(AddressManageActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("isForWard", false));

        // Only the id is set, taken from the fixture's receiver, and the address goes back under
        // request code 101 in the addressBean extra.
        XBizDeliveryCustom address = new XBizDeliveryCustom();
        address.setId(receiver);
        shadowOf(screen).receiveResult(next[0], 101, new Intent().putExtra("addressBean", address));
        ShopTestRunner.idleUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(WaitSampleActivity.class.getName(), next[0].getComponent().getClassName());
        // Sending the address finishes the details screen as it starts the waiting screen.
        assertTrue(screen.isFinishing());

        // no express yet: the waiting screen tells the working days and leads back home
        Activity wait = LegacyScreens.open("WaitSampleActivity", next[0]);
        TextView confirm = wait.findViewById(R.id.ws_confirm);
        assertEquals("回到首页", confirm.getText().toString());
        confirm.performClick();
        // 回到首页 is expected to start ForwardActivity.
        assertEquals(ForwardActivity.class.getName(), shadowOf(wait).getNextStartedActivity().getComponent().getClassName());
    }

    /** Share → "my QR code" shows ShareWxxcxDialog; download material saves the images and shows DownMatterSuccessDialog. */
    @Test
    public void detailsShareTheQrCodeAndDownloadTheMaterial() throws Exception {
        LegacyScreens.logIn("ForwardDetailsActivity", "13777209802");
        // Permissions are granted before the screen opens, so the share and download taps are not
        // held up by permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity screen = LegacyScreens.open("ForwardDetailsActivity", new Intent().putExtra("advertCode", "AD01"));
        TextView button = screen.findViewById(R.id.fd_upload_result);
        ShopTestRunner.idleUntil(() -> "申请参加".equals(button.getText().toString()));

        // rightRel opens the share popup, and the second child of slpw_logitics_layout is the
        // my-QR-code entry.
        screen.findViewById(R.id.rightRel).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View qr = ((android.view.ViewGroup) share.getContentView().findViewById(R.id.slpw_logitics_layout)).getChildAt(1);
        assertEquals("分享我的二维码", ((TextView) qr.findViewById(R.id.slpi_info)).getText().toString());
        qr.findViewById(R.id.slpi_info).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareWxxcxDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        screen.findViewById(R.id.fd_down_matter).performClick();
        // The success dialog appears only after the looper runs, so the test waits for it instead
        // of checking right after the tap.
        ShopTestRunner.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DownMatterSuccessDialog);
        assertEquals("商品图片已保存到手机相册", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dmd_tip)).getText().toString());
    }
}
