/*
 * Decodes the camera JPEG and, when needed, rotates it by the sensor orientation and mirrors it
 * for the front camera. It then scales the screen-space frame into picture pixels, clamps the crop
 * inside the bitmap and writes it as JPEG at quality 90. The mapping assumes the preview fills the
 * screen.
 */
package base.common.app.camera.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import base.common.app.camera.hardware.util.CameraUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns a camera picture upright and saves the part under an on-screen frame as JPEG.
 */
public class ImageCropHelper {

    /**
     * left/top/width/height are the frame in screen pixels over a full-screen preview. With rotate,
     * a picture whose orientation differs from the screen's is turned by the camera's sensor
     * orientation (and mirrored for the front camera, as its preview is).
     */
    public static void saveCroppedImage(Context context, String path, byte[] jpeg, int left, int top, int width,
                                        int height, boolean rotate, int cameraFacing)
            throws FileNotFoundException, IOException {
        Bitmap picture = jpeg == null ? null : BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (picture == null) {
            // Thrown for null input or bytes BitmapFactory cannot decode, before any file is
            // created.
            throw new IOException("The camera picture cannot be decoded");
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        boolean front = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Rotation happens only when the picture's landscape-ness differs from the screen's. A
        // 4000x3000 picture on a 1080x2340 screen is rotated, while a 3000x4000 one is not.
        if (rotate && (picture.getWidth() > picture.getHeight()) != (screenWidth > screenHeight)) {
            Matrix matrix = new Matrix();
            matrix.postRotate(sensorOrientation(front));
            if (front) {
                // The mirror is applied after the rotation, matching the order of the post calls.
                matrix.postScale(-1, 1);
            }
            picture = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
        }
        // Maps screen pixels to picture pixels per axis. With a 3000x4000 picture on a 1080x1920
        // screen, scaleX is about 2.778 and scaleY about 2.083. A frame at left 100 and top 200
        // then starts at x 278, y 417. Its width of 880 becomes 2444, within the 2722 allowed.
        float scaleX = picture.getWidth() / (float) screenWidth;
        float scaleY = picture.getHeight() / (float) screenHeight;
        // Clamping keeps the rectangle inside the bitmap with at least 1 pixel per side, so
        // createBitmap does not throw for a frame that reaches past the edges.
        int x = clamp(Math.round(left * scaleX), 0, picture.getWidth() - 1);
        int y = clamp(Math.round(top * scaleY), 0, picture.getHeight() - 1);
        int w = clamp(Math.round(width * scaleX), 1, picture.getWidth() - x);
        int h = clamp(Math.round(height * scaleY), 1, picture.getHeight() - y);
        Bitmap cropped = Bitmap.createBitmap(picture, x, y, w, h);
        FileOutputStream out = new FileOutputStream(path);
        try {
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Cannot write " + path);
            }
        } finally {
            // The stream is closed even when compression fails and IOException is thrown.
            out.close();
        }
    }

    private static int sensorOrientation(boolean front) {
        int id = CameraUtil.getCameraId(front);
        if (id < 0) {
            // A device with no camera gets 90 degrees.
            return 90;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        return info.orientation;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
