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
     * The app's stores of the logged-in user (both UserInfo classes, PushTokenHelper) keep their SharedPreferences in
     * a static field, set on first use; between tests in one JVM it would still hold an earlier test's files, and a
     * request of an earlier test still running on a worker thread could set it again. ShopTestRunner calls this
     * before every test, once this test's Application exists: each field gets this test's file (empty: logged out).
     * ApiRetrofit, GetGps and PermissionsChecker keep the Application or screen they were first built with (its user
     * and phone, its location, its permissions), which in the app live as long as the process: they are dropped.
     * Volley's one queue stays, but the earlier test's requests still on the way are cancelled, so none of their
     * answers reaches this test's main looper (and the closed screens it was meant for).
     */
    public static void freshStores() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // class, static field, the SharedPreferences file it holds (none: the field is emptied)
        for (String[] store : new String[][]{{"w.x.hepler.UserInfo", "preferrnces", "userInfo"},
                {"com.base.sharedPreferencess.UserInfo", "preferrnces", "userInfo"},
                {"w.x.hepler.PushTokenHelper", "preferrnces", "tokenInfo"}, {"com.base.netWork.ApiRetrofit", "instance", null},
                {"w.x.tools.GetGps", "instance", null}, {"w.x.permissions.PermissionsChecker", "instance", null}}) {
            try {
                java.lang.reflect.Field field = Class.forName(store[0]).getDeclaredField(store[1]);
                field.setAccessible(true);
                field.set(null, store[2] == null ? null : app.getSharedPreferences(store[2], android.content.Context.MODE_PRIVATE));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        try {
            java.lang.reflect.Field volley = custom.library.controller.VolleyController.class.getDeclaredField("instance");
            volley.setAccessible(true);
            if (volley.get(null) != null) {
                java.lang.reflect.Field queue = custom.library.controller.VolleyController.class.getDeclaredField("mRequestQueue");
                queue.setAccessible(true);
                ((com.android.volley.RequestQueue) queue.get(volley.get(null))).cancelAll(request -> true);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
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
