/*
 * Checks whether the GPS provider is on and opens the system location-settings screen, both
 * through ResHelper's context.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

public class LocationUtils {

    public static boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) ResHelper.getContext().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Starting an activity from a non-Activity context requires NEW_TASK; Android throws
        // without it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResHelper.getContext().startActivity(intent);
    }

}
