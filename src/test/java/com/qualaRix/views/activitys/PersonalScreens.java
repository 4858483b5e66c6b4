package com.qualaRix.views.activitys;

import android.app.Activity;
import android.content.Intent;

import org.junit.Assume;
import org.robolectric.Robolectric;

/**
 * Opens the personal screens by class name, so the tests compile while a screen is still off the build, and skips a
 * test while the app's data binding mapper (or, for tests that log in, LoginActivity) (which every screen here inflates through) is not in the build yet.
 */
final class PersonalScreens {

    private PersonalScreens() {
    }

    static void assumeDataBinding() {
        try {
            Class.forName("androidx.databinding.DataBinderMapperImpl");
        } catch (ClassNotFoundException e) {
            Assume.assumeTrue("data binding mapper not in the build yet", false);
        }
    }

    /** The login gate the tests log in through (w.x.LoginFlow) is itself still off the build in places. */
    static void assumeLogin() {
        assumeDataBinding();
        try {
            Class.forName("w.x.activity.LoginActivity");
        } catch (ClassNotFoundException e) {
            Assume.assumeTrue("LoginActivity not in the build yet", false);
        }
    }

    static Activity open(String className, Intent intent) throws Exception {
        assumeDataBinding();
        // the module requests send the device IMEI as a header; Robolectric's phone has none
        org.robolectric.Shadows.shadowOf((android.telephony.TelephonyManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        Class<? extends Activity> c = Class.forName(className).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, intent).setup().get();
    }
}
