package cn.zenbedex.android.core.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public class LocationFixListener implements LocationListener {

    public boolean hasLocationFix = false;

    public LocationFixListener() {
    }

    @Override
    public void onLocationChanged(Location location) {
        // A 0,0 position is treated as no real fix
        if ((location.getLatitude() == 0.0D) && (location.getLongitude() == 0.0D)) {
            return;
        }
        hasLocationFix = true;
    }

    @Override
    public void onProviderDisabled(String provider) {
        this.hasLocationFix = false;
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        if ((status == 0) || (status == 1)) {
            this.hasLocationFix = false;
        }
    }

    public LocationFixListener(LocationCollector collector) {
        this();
    }

}
