/*
 * Wraps runtime permissions. checkPermissions sorts the requested permissions into granted,
 * denied-but-askable and never-ask-again, then calls exactly one PermissionCallback method.
 * requestPermissions starts the system dialog. openAppSettings opens the app's details screen for
 * permissions that can no longer be requested.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions the app needs to run (storage, location, phone state), checked after a
 * request and on resume.
 */
public class PermissionUtils {

    /**
     * The permission set the app asks for as a group, passed to both checkPermissions and
     * requestPermissions.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};

    /**
     * Reports the current state of the permissions: all granted, some denied but askable again,
     * or some that the system will no longer ask for (denied with "don't ask again"), which only
     * the app settings screen can change.
     */
    public static void checkPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        List<String> neverAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                // shouldShowRequestPermissionRationale is also false for a permission never
                // requested, so before the first request such a permission counts as
                // never-ask-again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    neverAsk.add(permission);
                }
            }
        }
        // Never-ask-again takes priority. If storage is askable but phone state is never-ask, only
        // the phone-state permission goes to onNeverAskAgain. An empty permissions array gives
        // onGranted.
        if (denied.isEmpty()) {
            callback.onGranted();
        } else if (!neverAsk.isEmpty()) {
            callback.onNeverAskAgain(neverAsk.toArray(new String[0]));
        } else {
            callback.onDenied(denied.toArray(new String[0]));
        }
    }

    /**
     * Asks the system for the permissions; the answer arrives in the activity's
     * onRequestPermissionsResult with the given request code.
     */
    public static void requestPermissions(Context context, String[] permissions, int requestCode) {
        // The context must be an Activity, or the cast throws ClassCastException.
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets this start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A screen that does not override onNeverAskAgain gets onDenied for it.
     */
    public abstract static class PermissionCallback {

        public abstract void onGranted();

        public abstract void onDenied(String... permissions);

        public void onNeverAskAgain(String... permissions) {
            onDenied(permissions);
        }
    }
}
