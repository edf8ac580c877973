/*
 * Opens the back camera whenever the screen resumes, shows its preview behind a RectView frame
 * sized for the chosen document, and releases the camera on pause. Tapping take disables the
 * button and calls takePicture. The callback saves only the framed region to a fixed path for that
 * document type, then swaps in a result panel with retake and confirm buttons. Retake restarts the
 * preview and reuses the same path, and confirm returns that path to the caller. The camera field
 * is null whenever no camera is held, and every use of it checks for that.
 */
package com.norveto.project.widget.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kd2.yo925.R;
import com.norveto.project.widget.cardCamera.CameraView;
import com.norveto.project.widget.cardCamera.RectView;

import app.config.AppConfig;
import base.common.app.camera.hardware.util.CameraUtil;
import base.common.app.camera.image.ImageCropHelper;

import java.io.File;
import java.io.IOException;

/**
 * Photographs a card or document inside a frame. Extra "take_type": 1 KTP, 2 BPJS, 3 NPWP,
 * 4 payroll slip, 5 credit card. The framed part is saved as JPEG under AppConfig.ID_CARD_CACHE
 * and its path is returned in "photoPath" with RESULT_OK; leaving returns RESULT_CANCELED.
 */
public class CameraActivity extends Activity implements View.OnClickListener {
    public int takeType;
    public String photoPath;
    public Camera camera;
    public CameraView cameraView;
    public LinearLayout previewContainer;
    public RectView rectView;
    public View takeButton;
    public View resultView;
    public ImageView resultImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card_camera);
        // A missing extra means 1. Any value outside 2..5 falls to the default branches, giving
        // the KTP file and hint with the 86:54 frame.
        takeType = getIntent().getIntExtra("take_type", 1);
        // The name is fixed per type, so a new photo overwrites the previous one of the same type.
        photoPath = AppConfig.ID_CARD_CACHE + fileName(takeType);

        previewContainer = findViewById(R.id.camera_preview);
        rectView = findViewById(R.id.camera_frame);
        takeButton = findViewById(R.id.camera_take);
        resultView = findViewById(R.id.camera_result);
        resultImage = findViewById(R.id.camera_result_image);
        ((TextView) findViewById(R.id.camera_hint)).setText(hint(takeType));
        // The payroll slip gets a 3:4 frame at 85%; every other type uses 86:54 at 90%.
        if (takeType == 4) {
            rectView.setRatioAndPercentOfScreen(3, 4, 0.85f);
        } else {
            rectView.setRatioAndPercentOfScreen(86, 54, 0.9f);
        }

        findViewById(R.id.camera_close).setOnClickListener(this);
        takeButton.setOnClickListener(this);
        findViewById(R.id.camera_result_retake).setOnClickListener(this);
        findViewById(R.id.camera_result_ok).setOnClickListener(this);
    }

    public static String fileName(int takeType) {
        switch (takeType) {
            case 2:
                return "bpjs.jpg";
            case 3:
                return "npwp.jpg";
            case 4:
                return "payroll.jpg";
            case 5:
                return "credit_card.jpg";
            default:
                return "ktp.jpg";
        }
    }

    public static String hint(int takeType) {
        switch (takeType) {
            case 2:
                return "Posisikan kartu BPJS di dalam bingkai";
            case 3:
                return "Posisikan kartu NPWP di dalam bingkai";
            case 4:
                return "Posisikan slip gaji di dalam bingkai";
            case 5:
                return "Posisikan kartu kredit di dalam bingkai";
            default:
                return "Posisikan KTP di dalam bingkai";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is opened here and released in onPause, so it is held only while this screen
        // is in front.
        camera = CameraUtil.openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
        if (camera == null) {
            Toast.makeText(this, "Kamera tidak dapat dibuka", Toast.LENGTH_SHORT).show();
            // The return stops the preview from being built around a null camera.
            finish();
            return;
        }
        // A new preview view is made on each resume for the newly opened camera, and
        // removeAllViews drops the previous one.
        cameraView = new CameraView(this, camera);
        cameraView.setReleased(false);
        previewContainer.removeAllViews();
        previewContainer.addView(cameraView);
    }

    @Override
    public void onPause() {
        // Releasing the camera here frees it while the screen is paused; onResume opens it again.
        releaseCamera();
        super.onPause();
    }

    public void releaseCamera() {
        if (camera != null) {
            // Callback cleared, preview stopped and camera released, in that order. camera is set
            // to null last so later checks see that no camera is held.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            cameraView.setReleased(true);
            camera = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.camera_close) {
            finish();
        } else if (id == R.id.camera_take) {
            takePhoto();
        } else if (id == R.id.camera_result_retake) {
            // Retake undoes the result panel and re-enables the take button. The preview is
            // restarted because the camera stops it after takePicture.
            resultView.setVisibility(View.GONE);
            resultImage.setImageBitmap(null);
            takeButton.setVisibility(View.VISIBLE);
            takeButton.setEnabled(true);
            if (camera != null) {
                camera.startPreview();
            }
        } else if (id == R.id.camera_result_ok) {
            Intent intent = new Intent();
            // The file at photoPath was already written by savePhoto before the confirm button
            // became visible.
            intent.putExtra("photoPath", photoPath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public void takePhoto() {
        if (camera == null) {
            return;
        }
        // Disabled so that a second tap cannot start another capture while one is in progress. A
        // failed save or a retake enables it again.
        takeButton.setEnabled(false);
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera taken) {
                savePhoto(data);
            }
        });
    }

    /**
     * Saves the camera's JPEG, or the last preview frame when the camera delivered none.
     */
    public void savePhoto(byte[] data) {
        byte[] jpeg = cameraView.pictureData(data);
        File file = new File(photoPath);
        // Creates the cache directory on first use.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            // The crop box is the frame in RectView's pixels, read at save time, so it matches the
            // frame the user saw.
            ImageCropHelper.saveCroppedImage(this, photoPath, jpeg, rectView.getCropLeft(), rectView.getCropTop(),
                    rectView.getCropWidth(), rectView.getCropHeight(), true, Camera.CameraInfo.CAMERA_FACING_BACK);
        } catch (IOException e) {
            // On failure the screen stays on the live camera: a toast is shown, the take button is
            // enabled again and the preview restarts, and no result panel appears.
            e.printStackTrace();
            Toast.makeText(this, "Gagal menyimpan foto, silakan coba lagi", Toast.LENGTH_SHORT).show();
            takeButton.setEnabled(true);
            if (camera != null) {
                camera.startPreview();
            }
            return;
        }
        // The preview shows the saved, cropped file rather than the raw camera bytes.
        resultImage.setImageBitmap(BitmapFactory.decodeFile(photoPath));
        takeButton.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
    }
}
