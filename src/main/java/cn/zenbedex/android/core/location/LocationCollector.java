package cn.zenbedex.android.core.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

/**
 * Listens to the GPS and network providers and gives the newest known location once a real fix
 * came in. Needs a location permission.
 */
public class LocationCollector {
    public static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    public LocationManager locationManager;
    public LocationFixListener listener;

    public LocationCollector(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        listener = new LocationFixListener(this);
    }

    public void start() {
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, 60000L, 100f, listener, Looper.getMainLooper());
            }
        }
    }

    public void stop() {
        locationManager.removeUpdates(listener);
    }

    /** The newest last-known location of the providers, or null while there is no fix. */
    public Location getLocation() {
        if (!listener.hasLocationFix) {
            return null;
        }
        Location newest = null;
        for (String provider : PROVIDERS) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
