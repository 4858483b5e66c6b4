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

    /** The screen the given one started last (plain startActivity or ARouter), set up with its intent. */
    static Activity follow(Activity from) throws Exception {
        android.content.Intent next = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return open(next.getComponent().getClassName(), next);
    }

    /**
     * Calls the stand-in server as the given user, the way a screen of the app sends it (for state another screen
     * makes, e.g. membership by an invite code as MemberDetails redeems it); fails on an error answer.
     */
    static void serverCall(String xuid, String method, String paramJson) throws Exception {
        String pub = "{\"method\":\"" + method + "\",\"token\":\"YOUR_API_TOKEN\",\"version\":\"1.0\",\"format\":\"json\"}";
        String body = "public=" + java.net.URLEncoder.encode(pub, "UTF-8") + "&param=" + java.net.URLEncoder.encode(paramJson, "UTF-8");
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("worldx.server") + "api/api")
                .openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        c.setRequestProperty("platform", "android");
        c.setRequestProperty("xuid", xuid);
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        String answer = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        if (!answer.replace(" ", "").contains("\"status_code\":0")) {
            throw new AssertionError(method + ": " + answer);
        }
    }

    /** Taps the row showing this text in the popup shown last. */
    static void pickInPopup(String row) {
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow();
        withText(popup.getContentView(), row).performClick();
    }

    static android.widget.TextView withText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.widget.TextView t = withText(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
