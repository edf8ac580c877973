/*
 * Static helpers over the legacy Camera API. They pick a camera id by facing and open it,
 * returning null instead of throwing when that fails.
 */
package base.common.app.camera.hardware.util;

import android.content.Context;
import android.hardware.Camera;

/**
 * Finds and opens the device cameras (legacy Camera API).
 */
public class CameraUtil {

    public static boolean hasCamera(Context context) {
        return Camera.getNumberOfCameras() > 0;
    }

    /**
     * The id of the first camera facing the asked way, else the first camera, else -1 when the
     * device has none.
     */
    public static int getCameraId(boolean front) {
        // Any value of front maps to one of the two facings, so only front and back cameras are
        // sought.
        int wanted = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        // A device with cameras but none facing the wanted way gets camera 0.
        return count > 0 ? 0 : -1;
    }

    /**
     * Opens the camera facing the given way; null when there is none or it cannot be opened (in use,
     * or no permission).
     */
    public static Camera openCamera(int facing) {
        // Only CAMERA_FACING_FRONT selects the front camera; any other value asks for the back
        // one.
        int id = getCameraId(facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        if (id < 0) {
            return null;
        }
        try {
            // Camera.open throws RuntimeException when the camera is busy or access is denied.
            return Camera.open(id);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
