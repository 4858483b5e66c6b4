/*
 * Checks HomeActivity through WelcomeTest's launch and nextStarted helpers. Tab taps move the top
 * ViewPager; the cart tab goes to LoginActivity instead while logged out; back shows the exit
 * dialog. The scan button opens CaptureActivity only with the camera permission granted. Its
 * result path is checked with a real QR bitmap made by ZXing and returned as the camera's answer.
 */
package w.x.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import w.x.R;
import w.x.ShopTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static w.x.activity.WelcomeTest.launch;
import static w.x.activity.WelcomeTest.nextStarted;

/** Home's top pager, bottom tab bar with its login gate, back → exit dialog, and the scan after the camera check. */
@RunWith(ShopTestRunner.class)
public class HomeTest {

    /**
     * Permissions are granted and denied through this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void j10_tabsSwitchPagesTheCartNeedsLoginAndBackAsksToExit() throws Exception {
        Activity home = launch("w.x.activity.HomeActivity");
        ViewPager pager = home.findViewById(R.id.homePageView);
        home.findViewById(R.id.home_all_product_option).performClick();
        // All products maps to page 2 and offline activity to page 4.
        assertEquals(2, pager.getCurrentItem());
        home.findViewById(R.id.home_offline_activity).performClick();
        assertEquals(4, pager.getCurrentItem());

        home.findViewById(R.id.classify).performClick();
        assertNotNull(nextStarted("ClassifyActivity"));
        home.findViewById(R.id.shoppingCar).performClick();
        Intent login = nextStarted("LoginActivity");
        // The login intent carries checkLogin=true, and no cart screen follows.
        assertTrue(login.getBooleanExtra("checkLogin", false));
        assertNull(nextStarted("ShoppingCarActivity"));

        // Waits until no dialog is showing, so the dialog read after back is the exit dialog and
        // not one left over from launch.
        WelcomeTest.runUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals(home.getString(R.string.enter_exit), ((TextView) exit.findViewById(R.id.dpd_tip)).getText().toString());
    }

    @Test
    public void j21_theScanScreenOpensAfterThePermissionCheckAndShowsTheDecodedText() throws Exception {
        Activity home = launch("w.x.activity.HomeActivity");
        // Denied, the tap opens PermissionsActivity and not the scanner.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.home_capture).performClick();
        assertNotNull(nextStarted("PermissionsActivity"));
        assertNull(nextStarted("CaptureActivity"));

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.home_capture).performClick();
        Intent open = nextStarted("CaptureActivity");
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, open).setup().get();
        // CaptureActivity asks for a camera result during setup; the test answers that same
        // intent.
        Intent camera = shadowOf(scan).getNextStartedActivityForResult().intent;

        // Each of the 240×240 matrix cells becomes one black or white pixel, so the bitmap decodes
        // back to "WX-P1001".
        BitMatrix matrix = new QRCodeWriter().encode("WX-P1001", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap photo = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                photo.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        shadowOf(scan).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // Runs pending main-thread work so the result text is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("扫描结果：WX-P1001", ((TextView) scan.findViewById(R.id.capture_result)).getText().toString());
    }
}
