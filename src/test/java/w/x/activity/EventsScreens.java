package w.x.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Assume;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the offline-event tests. The screens are opened by class name so these tests compile
 * while the screens are still off the build; a test is skipped until its screens and the login gate are built.
 */
final class EventsScreens {

    private EventsScreens() {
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

    /** Opens the started intent (which must name that screen) as the app would. */
    static Activity follow(Activity from, String screen) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals("w.x.activity." + screen, next.getComponent().getClassName());
        return open(screen, next);
    }

    /** The exhibition details page of that code, once the server's answer shows. */
    static Activity details(String code, String name) throws Exception {
        Activity a = open("ShopMeetingDetailsActivity", new Intent().putExtra("exhibition_code", code));
        TextView title = a.findViewById(R.id.smd_title);
        ShopTestRunner.idleUntil(() -> name.equals(title.getText().toString()));
        return a;
    }

    /** From the details page: the first-time tips, tapped away, then "join" again opens the sign-up form. */
    static Activity signUpForm(Activity details) throws Exception {
        details.findViewById(R.id.smd_join).performClick();
        if (!details.getSharedPreferences("fdt", 0).getBoolean("fdt_first", false)) {
            ShadowDialog.getLatestDialog().findViewById(R.id.fdt_layout).performClick();
            details.findViewById(R.id.smd_join).performClick();
        }
        return follow(details, "ActivitySignUpActivity");
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the field, then the popup's row showing that text. */
    static void pick(Activity a, int field, String row) {
        a.findViewById(field).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView hit = withText(popup.getContentView(), row);
        hit.performClick();
    }

    /** Taps submit and returns the toast it shows. */
    static String submit(Activity form) throws Exception {
        int toasts = ShadowToast.shownToastCount();
        form.findViewById(R.id.asu_enter).performClick();
        ShopTestRunner.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Fills the whole form: typed fields, the first region of the popup, age, gender, occupation, business type. */
    static void fillAll(Activity form) {
        type(form, R.id.asu_xingming, "王小明");
        type(form, R.id.asu_weixingming, "小明");
        type(form, R.id.asu_weixinghao, "wx_xiaoming");
        form.findViewById(R.id.asu_suoshuodiqu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.sapw_enter).performClick();
        pick(form, R.id.asu_nianling, "26-35岁");
        pick(form, R.id.asu_xingbie, "女");
        pick(form, R.id.asu_dangqianzhiye, "在职");
        pick(form, R.id.asu_yingyefangshi, "自有货源");
    }

    static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = withText(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
