/*
 * Keeps the device's latest coordinates in AppSettings while the service runs. onCreate builds a
 * Play services client for the fused location API and connects it. On API 26 and above it first
 * enters the foreground with a bare notification. onConnected reports the last known location,
 * reconnects once if there is none, then asks for updates every 1000 ms. If the connection fails,
 * the service falls back to every enabled LocationManager provider. Both listeners funnel through
 * forwardLocation into reportLocation. onDestroy removes both kinds of updates and disconnects.
 */
package com.norveto.project.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import app.settings.AppSettings;
import app.util.FileLogger;

public class GPMapLocationSerVice extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    public GoogleApiClient googleApiClient;
    public LocationRequest locationRequest;
    /**
     * Set by the one reconnect made for want of a last location, so the next connection goes on to
     * request updates.
     */
    public boolean reconnected;

    /**
     * The single entry point both listeners use to hand over a fix.
     */
    public static void forwardLocation(GPMapLocationSerVice service, Location location) {
        service.reportLocation(location);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        FileLogger.logTrace("GPMapLocationSerVice  onConnected");
        Location mLastLocation = null;
        try {
            // Without location permission this throws SecurityException, which is caught and
            // leaves the last location null.
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }
        if (mLastLocation != null) {
            FileLogger.logTrace("GPMapLocationSerVice " + "Latitude()： " + mLastLocation.getLatitude() + " Longitude()： " + mLastLocation.getLongitude());
            reportLocation(mLastLocation);
        } else {
            FileLogger.logTrace("GPMapLocationSerVice " + "  mLastLocation=null ");
            // Because reconnected is never reset, at most one such reconnect happens per service
            // instance. Right after the disconnect the client is no longer connected, so the
            // update request below is skipped on this pass and made in the next onConnected.
            if (googleApiClient.isConnected() && !reconnected) {
                FileLogger.logTrace("GPMapLocationSerVice " + "  isConnected ");
                reconnected = true;
                googleApiClient.disconnect();
                googleApiClient.connect();
            }
        }
        // A new request is built on each connection, using a 1000 ms interval and the balanced
        // power and accuracy priority.
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // Updates are requested only when fine or coarse location permission has been granted.
        // With neither, the empty branch leaves the service with no updates.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        } else {
            if (googleApiClient.isConnected())
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient,
                        locationRequest, this.locationListener);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        FileLogger.logTrace("GPMapLocationSerVice " + " onConnectionSuspended");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        FileLogger.logTrace("GPMapLocationSerVice " + " onBind");
        // The service cannot be bound. Any bindService call gets this exception, so the service
        // can only be started.
        throw new UnsupportedOperationException("Not yet implemented");

    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Below API 26 no channel or notification is created and the service runs without entering
        // the foreground. From 26 on, it uses channel "ji" and notification id 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("ji", "dan", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), "ji").build();
            startForeground(1, notification);
        }
        FileLogger.logTrace("GPMapLocationSerVice " + " onCreate");
        buildGoogleApiClient();
        googleApiClient.connect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FileLogger.logTrace("GPMapLocationSerVice " + " onDestroy");
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(platformListener);
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationListener);
        }
        googleApiClient.disconnect();
        stopForeground(true);
    }

    /**
     * Must run before connect(), because onCreate and onDestroy use googleApiClient without a null
     * check.
     */
    public synchronized void buildGoogleApiClient() {
        FileLogger.logTrace("GPMapLocationSerVice " + " buildGoogleApiClient");
        GoogleApiClient.Builder mGoogleApiClientBuilder = new GoogleApiClient.Builder(this);
        mGoogleApiClientBuilder.addConnectionCallbacks(this);
        mGoogleApiClientBuilder.addOnConnectionFailedListener(this);
        mGoogleApiClientBuilder.addApi(LocationServices.API);
        googleApiClient = mGoogleApiClientBuilder.build();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        FileLogger.logTrace("GPMapLocationSerVice " + " onConnectionFailed");
        // A failed Play services connection switches to platform providers. The client is not
        // retried.
        requestPlatformLocation();
    }

    /**
     * Without Play services the position comes from the platform's enabled providers.
     */
    public void requestPlatformLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            // Only enabled providers are registered, each with a 1000 ms minimum time and 0 m
            // minimum distance, and callbacks run on the main looper. If no provider is enabled,
            // nothing is registered.
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, 1000, 0, platformListener, Looper.getMainLooper());
            }
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only position changes are used. Provider status and enable or disable events are ignored.
     */
    public android.location.LocationListener platformListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            forwardLocation(GPMapLocationSerVice.this, location);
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
    };

    /**
     * Stores latitude and longitude only. Accuracy, time and provider are dropped.
     */
    public final void reportLocation(Location location) {
        AppSettings.setLocation(location.getLatitude(), location.getLongitude());
    }

    public com.google.android.gms.location.LocationListener locationListener = new com.google.android.gms.location.LocationListener() {
        @Override
        public void onLocationChanged(Location mLastLocation) {
            FileLogger.logTrace("GPMapLocationSerVice " + " locationListener");
            // Null fixes are skipped, so AppSettings keeps the previous coordinates.
            if (mLastLocation != null) {
                forwardLocation(GPMapLocationSerVice.this, mLastLocation);
                FileLogger.logTrace("GPMapLocationSerVice " + "最新的 Latitude()： " + mLastLocation.getLatitude() + " Longitude()： " + mLastLocation.getLongitude());
            }
        }
    };

}
