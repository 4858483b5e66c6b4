/*
 * Drives SettingActivity through its views and the confirmation dialogs it opens, then checks the
 * stored user, the cache folder, the toasts and the screens started next. The logout test first
 * logs in with LoginFlow, since every test starts logged out.
 */
package w.x.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;
import w.x.hepler.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Log out, clear the cache and About, from Settings. */
@RunWith(ShopTestRunner.class)
public class AccountSettingTest {

    /**
     * Confirms the newest dialog shown, so it must follow directly the click that opens it;
     * dpd_enter is the button pressed to confirm.
     */
    private static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dpd_enter).performClick();
    }

    /** Exit → confirm clears the user (so login gates ask again), tells the server and opens Home. */
    @Test
    public void logoutClearsTheUserAndOpensHome() throws Exception {
        LoginFlow.logIn("13822220001");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_exit).performClick();
        confirmLatestDialog();
        // The stored user is checked before the looper is run for the server's answer, so it is
        // cleared without waiting for it.
        assertFalse(UserInfo.isLogin(setting));
        ShopTestRunner.idleUntil(setting::isFinishing);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        // With no stored user, Tools.goLogin starts LoginActivity, showing the logout reaches the
        // login gates.
        w.x.tools.Tools.goLogin(setting);
        Intent gate = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());
    }

    /** The cache size shows; confirming clears it and shows the new size. */
    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        // A 20 KiB file (20 × 1024 = 20480 bytes) in the cache folder makes the shown size differ
        // from "0K".
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "img.bin");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[20 * 1024]);
        out.close();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = setting.findViewById(R.id.setting_cache_size);
        assertNotEquals("0K", size.getText().toString());

        setting.findViewById(R.id.setting_cache_size_layout).performClick();
        confirmLatestDialog();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // The label is rewritten after clearing, and the file itself is gone.
        assertEquals("0K", size.getText().toString());
        assertFalse(file.exists());
    }

    /** About shows the app's name and version. */
    @Test
    public void aboutShowsNameAndVersion() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_about_worldx).performClick();
        Intent open = shadowOf(setting).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), open.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, open).setup().get();
        assertEquals("WorldX", ((TextView) about.findViewById(R.id.about_app_name)).getText().toString());
        // The expected version is read with the same helper the app has, so no version number is
        // written into the test.
        assertEquals("版本 " + com.base.tools.Tools.getSystemVersionName(about), ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }
}
