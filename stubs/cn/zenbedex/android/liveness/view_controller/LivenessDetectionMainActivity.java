// Stand-in for the liveness SDK's detection screen (not served): opens the front camera, asks for a
// few actions, keeps one preview frame per action, checks that the face moved between the frames
// and reports through the overridable methods with the captured frames packed as JPEG.
package cn.zenbedex.android.liveness.view_controller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import cn.fraudmetrix.octopus.livenesssdk.R;

import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;
import com.oliveapp.face.livenessdetectorsdk.utilities.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LivenessDetectionMainActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final int ERROR_NOT_LIVE = 1;
    public static final int ERROR_TIMEOUT = 2;
    private static final String TAG = "LivenessSDK";
    private static final String[] ACTIONS = {"Hadapkan wajah Anda ke kamera", "Kedipkan mata Anda",
            "Buka mulut Anda", "Gelengkan kepala perlahan"};
    private static final long TIMEOUT_MS = 30000;
    /** Least mean luma change (0..255) between the first and a later frame that counts as a live face. */
    private static final double MIN_MOTION = 2.0;

    public Camera camera;
    public SurfaceView preview;
    public TextView hint;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<byte[]> frames = new ArrayList<>();
    private byte[] firstLuma;
    private double motion;
    private int width;
    private int height;
    private boolean verifying;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            finishVerification(false, ERROR_TIMEOUT);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveness_detection);
        preview = (SurfaceView) findViewById(R.id.liveness_preview);
        hint = (TextView) findViewById(R.id.liveness_hint);
        preview.getHolder().addCallback(this);
        handler.post(new Runnable() {
            @Override
            public void run() {
                initialize();
            }
        });
    }

    private void initialize() {
        try {
            camera = openFrontCamera();
            Camera.Size size = camera.getParameters().getPreviewSize();
            width = size.width;
            height = size.height;
        } catch (RuntimeException e) {
            releaseCamera();
            onInitializeFail(e);
            return;
        }
        onInitializeSucc();
    }

    private static Camera openFrontCamera() {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            throw new IllegalStateException("No camera on this device");
        }
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                id = i;
                break;
            }
        }
        return Camera.open(id);
    }

    public void onInitializeSucc() {
        LogUtil.d(TAG, "camera ready " + width + "x" + height);
    }

    public void onInitializeFail(Throwable exception) {
        LogUtil.d(TAG, "initialisation failed: " + exception);
    }

    public void startVerification() {
        frames.clear();
        firstLuma = null;
        motion = 0;
        verifying = true;
        hint.setText(ACTIONS[0]);
        camera.setPreviewCallback(this);
        camera.startPreview();
        handler.postDelayed(timeout, TIMEOUT_MS);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        int lumaSize = width * height;
        if (!verifying || data == null || data.length < lumaSize * 3 / 2) {
            return;
        }
        byte[] luma = Arrays.copyOf(data, lumaSize);
        if (firstLuma == null) {
            firstLuma = luma;
        } else {
            motion = Math.max(motion, meanDifference(firstLuma, luma));
        }
        frames.add(toJpeg(data, width, height));
        if (frames.size() < ACTIONS.length) {
            hint.setText(ACTIONS[frames.size()]);
            return;
        }
        finishVerification(motion >= MIN_MOTION, ERROR_NOT_LIVE);
    }

    private void finishVerification(boolean live, int errorCode) {
        verifying = false;
        handler.removeCallbacks(timeout);
        LivenessDetectionFrames result = pack();
        releaseCamera();
        if (live) {
            onLivenessSuccess(result);
        } else {
            onLivenessFail(errorCode, result);
        }
    }

    public void onLivenessSuccess(LivenessDetectionFrames detectionFrames) {
        LogUtil.d(TAG, "live, motion " + motion);
    }

    public void onLivenessFail(int errorCode, LivenessDetectionFrames detectionFrames) {
        LogUtil.d(TAG, "failed " + errorCode + ", motion " + motion);
    }

    private LivenessDetectionFrames pack() {
        LivenessDetectionFrames result = new LivenessDetectionFrames();
        result.verificationPackage = frames.isEmpty() ? new byte[0] : frames.get(frames.size() - 1);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(frames.size());
            for (byte[] frame : frames) {
                out.writeInt(frame.length);
                out.write(frame);
            }
            result.verificationPackageFull = bytes.toByteArray();
            out.writeDouble(motion);
            result.verificationPackageWithFanpaiFull = bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static double meanDifference(byte[] a, byte[] b) {
        long sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += Math.abs((a[i] & 0xff) - (b[i] & 0xff));
        }
        return (double) sum / a.length;
    }

    /** NV21 preview frame to JPEG. */
    private static byte[] toJpeg(byte[] nv21, int w, int h) {
        int[] argb = new int[w * h];
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int y = nv21[j * w + i] & 0xff;
                int uv = w * h + (j >> 1) * w + (i & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                int r = clamp(y + 1.402f * v);
                int g = clamp(y - 0.344f * u - 0.714f * v);
                int b = clamp(y + 1.772f * u);
                argb[j * w + i] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    private static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : (int) value;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            if (verifying) {
                camera.startPreview();
            }
        } catch (IOException e) {
            LogUtil.d(TAG, "preview display failed: " + e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // The preview keeps the camera's own size; the surface only scales it.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(timeout);
        releaseCamera();
        super.onDestroy();
    }
}
