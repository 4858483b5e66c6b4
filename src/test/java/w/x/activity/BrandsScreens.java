package w.x.activity;

import android.app.Activity;
import android.content.Intent;

import org.junit.Assume;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import w.x.LoginFlow;
import w.x.ShopTestRunner;

/**
 * Shared steps of the brand / fan circle / shop tests. Screens are opened by class name so the tests
 * compile while the screens are still off the build; a test is skipped until its screens and the login gate are
 * built.
 */
final class BrandsScreens {

    private BrandsScreens() {
    }

    /** Skips unless the screens and LoginActivity are built; then logs in as phone by the real captcha flow. */
    static void logIn(String phone, String... screens) {
        needs("LoginActivity");
        needs(screens);
        LoginFlow.logIn(phone);
    }

    static void needs(String... screens) {
        for (String s : screens) {
            try {
                Class.forName("w.x.activity." + s);
            } catch (ClassNotFoundException e) {
                Assume.assumeTrue("w.x.activity." + s + " not in the build yet", false);
            }
        }
    }

    static Activity open(String screen, Intent intent) throws Exception {
        Class<? extends Activity> c = Class.forName("w.x.activity." + screen).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the toast it shows (waiting for a network answer if one is needed). */
    static String toastOf(Activity a, int id) throws Exception {
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(id).performClick();
        ShopTestRunner.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }
}
