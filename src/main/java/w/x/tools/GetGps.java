/*
 * Keeps one shared holder of the phone's latitude and longitude, filled from a last known fix and
 * then from location updates. Each getInstance call tries to start listening through the
 * application context. Starting stops early without location permission and skips providers that
 * are turned off. Readers take the public fields directly.
 */
package w.x.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import custom.library.BaseActivity;

/**
 * The phone's position (latitude/longitude, 0.0 while unknown), from the last known fix and kept
 * up to date by the network and GPS providers once location may be read.
 */
public class GetGps implements LocationListener {

    /**
     * Created lazily inside the synchronized getInstance.
     */
    private static GetGps instance;

    /**
     * Written by location callbacks and read directly by callers, with 0.0 meaning no fix yet.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;

    /**
     * Set once updates are requested from at least one provider; if none was enabled, it stays
     * false and the next getInstance tries again.
     */
    private boolean listening;

    private GetGps() {
    }

    public static synchronized GetGps getInstance(BaseActivity activity) {
        if (instance == null) {
            instance = new GetGps();
        }
        // Runs on every call, so a call made after permission is granted starts updates that an
        // earlier call could not.
        instance.start(activity.getApplicationContext());
        return instance;
    }

    private void start(Context context) {
        if (listening || !hasPermission(context)) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        // GPS is tried before network, so a GPS last known fix wins; the network one is then
        // ignored because the coordinates are no longer 0.0.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!manager.isProviderEnabled(provider)) {
                continue;
            }
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && latitude == 0.0 && longitude == 0.0) {
                onLocationChanged(last);
            }
            // Updates come at most every 60000 ms and only after a move of 100 metres, on both
            // enabled providers.
            manager.requestLocationUpdates(provider, 60000, 100, this);
            listening = true;
        }
    }

    private static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Either provider overwrites both values; fixes are not compared by accuracy.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
