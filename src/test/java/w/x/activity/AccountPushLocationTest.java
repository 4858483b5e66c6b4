/*
 * Logs in, or opens Home as a guest, then reads the shop server's own objects to see what the app
 * reported. ShopTestRunner puts the server object in the system properties and keeps its classes
 * outside Robolectric's class loader, so its fields are read by name with reflection rather than
 * through its types. Every check waits through ShopTestRunner.idleUntil because the reports travel
 * over the network and arrive later.
 */
package w.x.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.android.volley.RequestQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import custom.library.controller.VolleyController;
import custom.library.request.GsonRequest;

import w.x.LoginFlow;
import w.x.ShopTestRunner;
import w.x.hepler.PushTokenHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login and Home report the push service's channel id, and Home the location fix, of a logged-in user; a guest's
 *  Home registers the install's channel id and stays open. */
@RunWith(ShopTestRunner.class)
public class AccountPushLocationTest {

    @Test
    public void homeReportsThePushTokenAndTheLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a fresh install: the push service binds it at the start and the app's receiver keeps the channel id
        String userId = LoginFlow.logIn("13916600903");
        String channelId = PushTokenHelper.getToken(app);
        Object user = serverUser(userId);
        // the login itself reports it
        assertTrue(channelId.matches("\\d+"));
        ShopTestRunner.idleUntil(() -> channelId.equals(field(user, "pushToken")));
        // and so does Home, each time it opens
        Field token = user.getClass().getDeclaredField("pushToken");
        token.setAccessible(true);
        // Emptying the server's stored token makes the wait below prove Home reported it again,
        // rather than seeing the login's copy.
        token.set(user, "");
        // Permission, an enabled GPS provider and a last known fix at 31.23, 121.47 give Home's
        // location lookup a fix to find.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Robolectric.buildActivity(HomeActivity.class).setup();
        // A lng of 0 is taken as not yet reported, so a nonzero value shows the fix has arrived;
        // both coordinates are then checked to within 1e-9.
        ShopTestRunner.idleUntil(() -> channelId.equals(field(user, "pushToken")) && (double) field(user, "lng") != 0);
        assertEquals(31.23, (double) field(user, "lat"), 1e-9);
        assertEquals(121.47, (double) field(user, "lng"), 1e-9);
        assertEquals(true, ((String) field(user, "pushType")).startsWith("android"));
    }

    @Test
    public void aGuestsHomeRegistersTheInstallsTokenAndStays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The install's channel id reaches PushTokenHelper asynchronously, so it is waited for
        // before being read.
        ShopTestRunner.idleUntil(() -> !PushTokenHelper.getToken(app).isEmpty());
        String channelId = PushTokenHelper.getToken(app);
        // the push registration's answer has been handled (Volley finishes a request after its answer)
        AtomicBoolean answered = new AtomicBoolean();
        ((RequestQueue) field(VolleyController.getInstance(app), "mRequestQueue")).addRequestFinishedListener(request ->
                answered.compareAndSet(false, request instanceof GsonRequest
                        && new String(((GsonRequest<?>) request).getBody()).contains("user.push.login")));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Volley calls the listener once a request is done; compareAndSet(false, x) stores x only
        // while the flag is false, so the first push-login request turns it true and later
        // requests cannot turn it back.
        ShopTestRunner.idleUntil(answered::get);
        assertEquals(true, ((Map<?, ?>) field(shop(), "guestTokens")).containsKey(channelId));
        assertNull(WelcomeTest.nextStarted("RegisterActivity"));
        // String.valueOf turns a missing toast (null) into "null", so this check also passes when
        // no toast was shown.
        assertFalse("请先登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(home.isFinishing());
    }

    private static Object serverUser(String userId) throws Exception {
        return ((Map<?, ?>) field(shop(), "users")).get(userId);
    }

    /** The stand-in server's shop state. */
    private static Object shop() throws Exception {
        return field(System.getProperties().get("worldx.shopserver"), "shop");
    }

    /**
     * getDeclaredField looks only at the object's own class, so a field declared in a superclass
     * would throw NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
