// Stand-in for the PermissionGen library (kr.co.namee.permissiongen, not served): the request builder under the names some screens use (setRequestCode/requestCode, setPermissions, handleResult).
package kr.co.namee.permissiongen;

import android.app.Activity;

public class PermissionRequest {

    public final PermissionGen request;

    public PermissionRequest(Activity activity) {
        request = PermissionGen.with(activity);
    }

    public static PermissionRequest with(Activity activity) {
        return new PermissionRequest(activity);
    }

    public PermissionRequest addRequestCode(int requestCode) {
        request.addRequestCode(requestCode);
        return this;
    }

    public PermissionRequest setRequestCode(int requestCode) {
        return addRequestCode(requestCode);
    }

    public PermissionRequest requestCode(int requestCode) {
        return addRequestCode(requestCode);
    }

    public PermissionRequest permissions(String... permissions) {
        request.permissions(permissions);
        return this;
    }

    public PermissionRequest setPermissions(String... permissions) {
        return permissions(permissions);
    }

    public void request() {
        request.request();
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public static void handleResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
