package w.x.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import w.x.LoginFlow;
import w.x.ShopTestRunner;
import w.x.hepler.PushTokenHelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J8: Home reports the push token and the location fix of a logged-in user to the server. */
@RunWith(ShopTestRunner.class)
public class AccountPushLocationTest {

    @Test
    public void homeReportsThePushTokenAndTheLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String userId = LoginFlow.logIn("13916600903");
        // the token the push service's receiver stores (that receiver is not in the checkout)
        PushTokenHelper.setToken(app, "channel-0903");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Robolectric.buildActivity(HomeActivity.class).setup();
        Object user = serverUser(userId);
        ShopTestRunner.idleUntil(() -> "channel-0903".equals(field(user, "pushToken")) && (double) field(user, "lng") != 0);
        assertEquals(31.23, (double) field(user, "lat"), 1e-9);
        assertEquals(121.47, (double) field(user, "lng"), 1e-9);
        assertEquals(true, ((String) field(user, "pushType")).startsWith("android"));
    }

    private static Object serverUser(String userId) throws Exception {
        Object shop = field(System.getProperties().get("worldx.shopserver"), "shop");
        return ((Map<?, ?>) field(shop, "users")).get(userId);
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
