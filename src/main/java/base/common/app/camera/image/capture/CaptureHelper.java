/*
 * Registers itself as the camera's preview callback and keeps only the newest frame. getFrameJpeg
 * converts that NV21 frame to ARGB pixel by pixel and compresses it to JPEG. release unregisters
 * the callback, or only drops the frame when the camera is gone.
 */
package base.common.app.camera.image.capture;

import android.graphics.Bitmap;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

/**
 * Keeps the latest preview frame of a running camera, so a picture can still be had from the
 * preview when the camera delivers no JPEG.
 */
public class CaptureHelper implements Camera.PreviewCallback {
    public Camera camera;
    public byte[] frame;
    public int width;
    public int height;

    public CaptureHelper(Camera camera) {
        this.camera = camera;
        // The preview size is read once here, and getFrameJpeg uses it to lay out every later
        // frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        width = size.width;
        height = size.height;
        camera.setPreviewCallback(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Keeps the array as delivered; each new frame replaces the previous one.
        frame = data;
    }

    /**
     * The latest NV21 preview frame as a JPEG, or null before a full frame arrived.
     */
    public byte[] getFrameJpeg() {
        byte[] nv21 = frame;
        // A full NV21 frame is the Y plane (width×height) plus interleaved chroma at quarter
        // resolution. At 640x480 that is 460,800 bytes, and anything shorter gives null.
        if (nv21 == null || nv21.length < width * height * 3 / 2) {
            return null;
        }
        int[] argb = new int[width * height];
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int y = nv21[j * width + i] & 0xff;
                // Each chroma pair serves a 2x2 pixel block: the row is j>>1, and i&~1 rounds the
                // column down to the pair's first byte.
                int uv = width * height + (j >> 1) * width + (i & ~1);
                // NV21 stores V before U in each pair, hence V at uv and U at uv+1.
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                // The well-known YUV-to-RGB coefficients, with each channel clamped to 0-255 and
                // alpha fully opaque.
                argb[j * width + i] = 0xff000000 | (clamp(y + 1.402f * v) << 16)
                        | (clamp(y - 0.344f * u - 0.714f * v) << 8) | clamp(y + 1.772f * u);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    private static int clamp(float value) {
        // Values inside the range are truncated toward zero, so 254.9 becomes 254.
        return value < 0 ? 0 : value > 255 ? 255 : (int) value;
    }

    /**
     * Stops collecting frames. released tells that the camera itself is already released, and
     * then it is not touched any more.
     */
    public void release(boolean released) {
        // Calling into an already released camera would throw, so the callback is cleared only
        // while the camera is still live.
        if (!released) {
            camera.setPreviewCallback(null);
        }
        frame = null;
    }
}
