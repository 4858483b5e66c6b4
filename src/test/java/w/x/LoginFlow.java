package w.x;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import w.x.hepler.UserInfo;

/**
 * Logs a user in for a test by the app's own flow: LoginActivity (opened as the login gate), phone typed, "get
 * captcha" tapped, the stand-in server's answer toasted (it carries the code), the code typed, login tapped, then
 * waits until the user is stored in SharedPreferences "userInfo". A phone the server doesn't know yet gets a new
 * account. Phones starting with 1 stay on +86.
 */
public final class LoginFlow {

    private static final Pattern CODE = Pattern.compile("(\\d{4,})\\D*$");

    private LoginFlow() {
    }

    /**
     * The app's stores of the logged-in user (both UserInfo classes, PushTokenHelper) keep their SharedPreferences
     * in a static field; between tests in one JVM that field still points at an earlier test's files. ShopTestRunner
     * calls this before every test, so the app and the test read this test's "userInfo" (empty: logged out).
     */
    public static void freshStores() {
        // class, static field; ApiRetrofit, GetGps and PermissionsChecker keep the Application or screen they were first
        // built with (its user and phone, its location, its permissions), which in the app live as long as the process
        for (String[] store : new String[][]{{"w.x.hepler.UserInfo", "preferrnces"},
                {"com.base.sharedPreferencess.UserInfo", "preferrnces"}, {"w.x.hepler.PushTokenHelper", "preferrnces"},
                {"com.base.netWork.ApiRetrofit", "instance"}, {"w.x.tools.GetGps", "instance"},
                {"w.x.permissions.PermissionsChecker", "instance"}}) {
            try {
                java.lang.reflect.Field field = Class.forName(store[0]).getDeclaredField(store[1]);
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in as the given phone and returns the stored user id. */
    public static String logIn(String phone) {
        try {
            return run(phone);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String run(String phone) throws Exception {
        Intent intent = new Intent().putExtra("checkLogin", true);
        // Looked up by name so the test sources compile while LoginActivity is still off the build.
        Class<? extends Activity> login = Class.forName("w.x.activity.LoginActivity").asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(login, intent).setup();
        final Activity activity = controller.get();

        ((EditText) activity.findViewById(R.id.login_phone)).setText(phone);
        final int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.login_get_code).performClick();
        ShopTestRunner.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        String answer = ShadowToast.getTextOfLatestToast();
        Matcher m = CODE.matcher(answer == null ? "" : answer);
        if (!m.find()) {
            throw new AssertionError("no captcha in the answer: " + answer);
        }

        ((EditText) activity.findViewById(R.id.login_code)).setText(m.group(1));
        activity.findViewById(R.id.login_button).performClick();
        ShopTestRunner.idleUntil(() -> UserInfo.isLogin(activity) && phone.equals(UserInfo.getPhone(activity)));
        if (!activity.isFinishing()) {
            activity.finish();
        }
        controller.pause().stop().destroy();
        return UserInfo.getUserId(activity);
    }
}
