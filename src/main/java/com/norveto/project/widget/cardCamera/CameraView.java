/*
 * Shows a live camera preview on a surface and sets the camera's preview size, picture size,
 * rotation and JPEG quality. The constructor applies the settings once. Each surface change stops
 * the preview, drops the frame helper, reapplies the settings and restarts the preview with a new
 * helper. Surface destruction releases the helper. The released flag is set by the owner when it
 * frees the camera and is passed to the helper on release. pictureData falls back to the helper's
 * last frame when a capture returns no bytes.
 */
package com.norveto.project.widget.cardCamera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import base.common.app.camera.image.capture.CaptureHelper;
import base.common.app.camera.hardware.util.CameraUtil;

import java.io.IOException;
import java.util.List;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback {
    public Camera camera;
    public CaptureHelper captureHelper;
    public boolean released;

    public CameraView(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        try {
            configureCamera(camera);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void configureCamera(Camera camera) throws Exception {
        Camera.Parameters parameters = camera.getParameters();
        // Use the first supported size with a 16:9 ratio
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        for (Camera.Size size : previewSizes) {
            // Integer division: for example, 1920x1080 gives 120 == 120 and matches, and sizes
            // close to 16:9 can also match. If no size matches, the preview size is left
            // unchanged.
            if (size.width / 16 == size.height / 9) {
                parameters.setPreviewSize(size.width, size.height);
                break;
            }
        }

        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        for (Camera.Size size : sizes) {
            if (size.width / 16 == size.height / 9) {
                parameters.setPictureSize(size.width, size.height);
                break;
            }
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(CameraUtil.getCameraId(false), info);
        // Rotation comes from the info of the camera id that CameraUtil.getCameraId(false)
        // returns. The display orientation is fixed at 90 degrees and JPEG quality at its maximum
        // of 100.
        parameters.setRotation(info.orientation % 360);
        camera.setDisplayOrientation(90);
        parameters.setJpegQuality(100);
        // None of the changes take effect until this call. If the device rejects the set, the call
        // throws, and the callers catch and log it.
        camera.setParameters(parameters);
    }

    public void setReleased(boolean released) {
        this.released = released;
    }

    /**
     * The camera's JPEG, or the last preview frame when the camera delivered none.
     */
    public byte[] pictureData(byte[] jpeg) {
        if ((jpeg == null || jpeg.length == 0) && captureHelper != null) {
            return captureHelper.getFrameJpeg();
        }
        return jpeg;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (getHolder().getSurface() == null) {
            return;
        }

        // The preview is stopped before the camera is reconfigured. Errors here are ignored so
        // that the restart below still runs.
        try {
            camera.stopPreview();
            if (captureHelper != null) {
                captureHelper.release(released);
                captureHelper = null;
            }
        } catch (Exception e) {
        }

        try {
            configureCamera(camera);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            if (captureHelper == null) {
                captureHelper = new CaptureHelper(camera);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            if (captureHelper == null) {
                captureHelper = new CaptureHelper(camera);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // After the helper is released and the callback removed, this view gets no further surface
        // events once its surface is gone.
        if (captureHelper != null) {
            captureHelper.release(released);
            captureHelper = null;
        }
        holder.removeCallback(this);
    }
}
