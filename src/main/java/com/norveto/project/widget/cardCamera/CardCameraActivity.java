/*
 * Runs a capture screen for a card-shaped area. A camera preview fills a container, an overlay
 * frames the crop rectangle, and taking a picture saves only the framed part to a file whose path
 * is returned to the caller. Intent extras set the frame's ratio, size, offset, colours and the
 * output path. The screen switches between capture mode and a result view with confirm and retake
 * buttons, and readyToCapture records which mode is active. The camera is opened in onResume and
 * released in onPause and onDestroy, and cameraFacing remembers which camera to reopen.
 */
package com.norveto.project.widget.cardCamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.kd2.yo925.R;
import com.norveto.project.dialog.WaitDialog;

import app.config.AppConfig;
import app.util.AnalyticsEvents;
import base.common.app.camera.image.ImageCropHelper;
import base.common.app.camera.hardware.util.CameraUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class CardCameraActivity extends Activity implements View.OnClickListener {
    public WaitDialog waitDialog;

    public int ratioWidth;
    public int ratioHeight;
    public int topOffset;
    public float rectPercent;
    public View resultView;
    public boolean flashOn = false;
    public LinearLayout cameraContainer;
    public Camera camera;
    public CameraView cameraView;
    public RectView rectView;
    /**
     * True while the preview is live. Taking a picture clears it, which disables tap-to-focus
     * until the user retakes.
     */
    public boolean readyToCapture = true;
    public String imagePath;
    public View takeButton;
    public boolean usingFrontCamera = false;
    /**
     * switchCamera keeps this in step with usingFrontCamera. onResume reads it to reopen the same
     * camera, and the crop step reads it as well.
     */
    public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crop);

        // Defaults when the caller passes nothing: a 9:12 frame with a percent of 0.7 and no top
        // offset, and a mask colour of ARGB 0x3f000000, which is black at alpha 0x3f out of 0xff.
        ratioWidth = getIntent().getIntExtra("ratio_width", 9);
        ratioHeight = getIntent().getIntExtra("ratio_height", 12);
        topOffset = getIntent().getIntExtra("top_offset", 0);
        rectPercent = getIntent().getFloatExtra("percent_large", 0.7f);
        String unsupport = getIntent().getStringExtra("no_camera_support_hint");
        imagePath = getIntent().getStringExtra("IMAGE_PATH");
        int mask = getIntent().getIntExtra("mask_color", 0x3f000000);
        int corner = getIntent().getIntExtra("rect_corner_color", Color.WHITE);

        cameraContainer = findViewById(R.id.camera);
        final ImageView flashIcon = findViewById(R.id.iv_flash);
        flashIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flashOn holds the torch state before the tap, so the first tap (false) turns the
                // torch on. The flag flips after either branch.
                if (flashOn) {
                    flashIcon.setImageResource(R.mipmap.camera_flash_on);
                    offLight();
                } else {
                    flashIcon.setImageResource(R.mipmap.camera_flash_off);
                    openLight();
                }
                flashOn = !flashOn;
            }
        });

        rectView = findViewById(R.id.rect);
        rectView.setMaskColor(mask);
        rectView.setCornerColor(corner);
        rectView.setTopOffset(topOffset);
        rectView.setRatioAndPercentOfScreen(ratioWidth, ratioHeight, rectPercent);
        rectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the frame focuses only in capture mode. Focus is cancelled once it
                // reports, so a later tap can start a new one.
                if (readyToCapture && camera != null) {
                    camera.startPreview();
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            camera.cancelAutoFocus();
                        }
                    });
                }
            }
        });

        // Without a camera the screen closes at once.
        if (!CameraUtil.hasCamera(this)) {
            Toast.makeText(this, unsupport != null ? unsupport : "No Camera Support.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        takeButton = findViewById(R.id.iv_take);
        resultView = findViewById(R.id.camera_result);
        findViewById(R.id.iv_take).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.camera_result_cancel).setOnClickListener(this);
        findViewById(R.id.camera_change).setOnClickListener(this);
        findViewById(R.id.camera_result_ok).setOnClickListener(this);

        // onResume also opens the camera cameraFacing names, the back one at first. openCamera
        // releases any camera already open, so the second call replaces the first.
        openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);

        AnalyticsEvents.getInstance().startApply2TakePhoto();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_take:
                takePicture();
                AnalyticsEvents.getInstance().startApply2TriggerPicture();
                break;
            // Retake returns to capture mode. The preview is restarted because onPictureTaken
            // stopped it.
            case R.id.camera_result_cancel:
                takeButton.setVisibility(View.VISIBLE);
                resultView.setVisibility(View.GONE);
                if (camera != null) {
                    camera.startPreview();
                }
                readyToCapture = true;
                break;
            case R.id.camera_change:
                switchCamera();
                break;
            case R.id.camera_result_ok:
                
                // The path is the caller's IMAGE_PATH or, if none was given, the default that
                // takePicture filled in.
                Intent intent = new Intent();
                intent.putExtra("IMAGE_PATH", imagePath);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        // The camera is released while paused, so other apps can use it; onResume opens it again.
        releaseCamera();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reopens the remembered camera and resets to capture mode, so a result shown before the
        // pause is no longer offered.
        super.onResume();
        openCamera(cameraFacing);
        takeButton.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.GONE);
    }

    /**
     * Both light methods run synchronized on the activity and act only when a camera is open. A
     * failure is logged, and the flag flipped by the tap stays flipped.
     */
    public synchronized void offLight() {
        if (camera != null) {
            try {
                Camera.Parameters localParameters = camera.getParameters();
                localParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(localParameters);
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
    }

    public synchronized void openLight() {
        if (camera != null) {
            try {
                Camera.Parameters localParameters = camera.getParameters();
                // Torch mode keeps the light on continuously during preview, not just at capture.
                localParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(localParameters);
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
    }

    /**
     * 显示等待加载框
     */
    public void showWaitingDialog(String message) {
        // Dismissing any earlier dialog first keeps at most one dialog open and referenced. The
        // new dialog cannot be cancelled by back or by an outside touch.
        hideWaitingDialog();
        waitDialog = new WaitDialog(this);
        waitDialog.setMessage(message);
        waitDialog.setCancelable(false);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
    }

    /**
     * 隐藏等待加载框
     */
    public void hideWaitingDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    public void switchCamera() {
        // Each call alternates between front and back. cameraFacing is updated before opening so
        // that later resumes and crops use the same camera.
        usingFrontCamera = !usingFrontCamera;
        if (usingFrontCamera) {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            openCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        } else {
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
            openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
        }
    }

    public final void takePicture() {
        try {
            // With a null camera or a failing call, the exception is logged below and the screen
            // stays in capture mode.
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    // Without an IMAGE_PATH extra, the picture goes to a fixed file name under
                    // AppConfig.ID_CARD_CACHE.
                    if (imagePath == null) {
                        imagePath = AppConfig.ID_CARD_CACHE + "hand_held.jpg";
                    }
                    File imageFile = new File(imagePath);
                    camera.stopPreview();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showWaitingDialog("Penyimpanan gambar");
                        }
                    });
                    // Any earlier file is deleted and missing parent folders are created before
                    // the cropped image is written.
                    if (imageFile.exists()) {
                        imageFile.delete();
                    }
                    if (!imageFile.getParentFile().exists()) {
                        imageFile.getParentFile().mkdirs();
                    }
                    try {
                        // pictureData substitutes the last preview frame when data is empty. The
                        // crop uses the overlay's rectangle and the current facing.
                        ImageCropHelper.saveCroppedImage(CardCameraActivity.this, imagePath, cameraView.pictureData(data), rectView.getCropLeft(),
                                rectView.getCropTop(), rectView.getCropWidth(), rectView.getCropHeight(), true, cameraFacing);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs whether or not saving succeeded, so every picture callback ends in
                        // the result view.
                        takeButton.setVisibility(View.GONE);
                        resultView.setVisibility(View.VISIBLE);
                    }
                    readyToCapture = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideWaitingDialog();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openCamera(int cameraFacing) {
        // An open camera is freed first. The old view is marked released before it is replaced, so
        // its helper is released with true when that view's surface is destroyed.
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            if (cameraView != null)
                cameraView.setReleased(true);
            camera = null;
        }
        if (camera == null) {
            camera = CameraUtil.openCamera(cameraFacing);
            if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                camera.setDisplayOrientation(90);
            }
        }
        if (camera != null) {
            readyToCapture = true;
            // Each open builds a new preview view for the new camera and replaces the container's
            // contents, which removes the old view and its surface.
            cameraView = new CameraView(this, camera);
            cameraView.setReleased(false);
            cameraContainer.removeAllViews();
            cameraContainer.addView(cameraView);
        }
    }

    @Override
    public void onDestroy() {
        // Frees the camera if onPause has not already done so, and dismisses any dialog still
        // showing.
        super.onDestroy();
        releaseCamera();
        hideWaitingDialog();
    }

    public final void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            // Clearing the preview callback before release stops frame delivery to this activity.
            // cameraView is flagged so its helper is released with true.
            camera.setPreviewCallback(null);
            camera.release();
            if (cameraView != null)
                cameraView.setReleased(true);
            camera = null;
        }
    }
}
