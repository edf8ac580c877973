/*
 * Collects a payroll photo: the user taps the camera area, grants storage and camera access,
 * confirms a tip dialog, takes a picture in CameraActivity, and the picture is uploaded through
 * the presenter. A successful upload stores the path returned by the server and shows the local
 * photo as the area's background. The Next button returns that server path to the caller as the
 * "imagePath" result and closes the screen. One lazily created ShowDialog is shared by the tip,
 * success and failure prompts and is dismissed in onDestroy.
 */
package com.norveto.project.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.response.UploadFileResponse;
import com.norveto.project.ui.base.BaseActivity2;
import com.norveto.project.widget.idcardcamera.camera.CameraActivity;

import app.presenter.FileUploadPresenter;
import app.loan.callback.ImageUploadCallback;
import app.util.ResHelper;
import app.util.AnalyticsEvents;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class PayrollActivity extends BaseActivity2 implements ImageUploadCallback {


    @BindView(R.id.card_camera)
    public ImageView mCardCamera;
    @BindView(R.id.payroll_ll)
    public LinearLayout mPayrollLl;
    @BindView(R.id.btnNext)
    public Button mBtnNext;
    //图片信息
    public String uploadedFilePath;
    public FileUploadPresenter presenter;
    /**
     * Created on first use and reused by every prompt, so showing a new prompt goes through the
     * same instance.
     */
    public ShowDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payroll;
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter is created here, before any photo result can arrive, and reports back
        // through onSuccess or onFail.
        presenter = new FileUploadPresenter(this, this);
        AnalyticsEvents.getInstance().startApply5Payroll();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The camera icon and the surrounding area share one listener, so both start the same
        // permission request.
        mCardCamera.setOnClickListener(cameraClickListener);
        mPayrollLl.setOnClickListener(cameraClickListener);
        mBtnNext.setOnClickListener(view -> returnUploadedPhoto());
    }

    /**
     * Blocks leaving until an upload has succeeded: a null or all-whitespace path shows the
     * empty-photo message and the screen stays open.
     */
    public void returnUploadedPhoto() {
        if (uploadedFilePath == null) {
            ResHelper.showMessage(ResHelper.getString(R.string.payroll_photo_isempty));
            return;
        }
        if (uploadedFilePath.trim().isEmpty()) {
            ResHelper.showMessage(ResHelper.getString(R.string.payroll_photo_isempty));
            return;
        }
        Intent intent = new Intent();
        // The caller receives the server-side path saved in onSuccess, not the local camera file.
        intent.putExtra("imagePath", uploadedFilePath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle("Aktifkan limit");
    }

    public View.OnClickListener cameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the two camera views are handled; clicks from any other id fall through with no
            // action.
            switch (view.getId()) {
                case R.id.card_camera:
                case R.id.payroll_ll:
                    // Request code 103 must match @PermissionSuccess on onCameraPermissionGranted.
                    PermissionGen.with(PayrollActivity.this).addRequestCode(103).permissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    ).request();
                    break;
            }
        }
    };

    /**
     * Runs only after PermissionGen reports all three permissions granted for request code 103.
     */
    @PermissionSuccess(requestCode = 103)
    public void onCameraPermissionGranted() {
        showPhotoTipDialog();
    }

    public final void showPhotoTipDialog() {
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        // Passes the payroll sample image with three empty texts; the camera starts only from the
        // positive button, and the negative button does nothing.
        dialog.showTipDialog3(this, R.drawable.payroll_show, "", "", "", new ShowDialog.OnBottomClickListener() {
            @Override
            public void positive() {
                //授权Next
                if (dialog != null) {
                    dialog.dismissDialog();
                }
                launchCamera(PayrollActivity.this);
            }

            @Override
            public void negative() {

            }
        });
    }

    /**
     * Request code 0x10, which is 16; onActivityResult handles only results that carry this code.
     */
    public final int REQUEST_PAYROLL_PHOTO = 0x10;

    public static void launchCamera(PayrollActivity activity) {
        activity.startCamera();
    }

    //调用相机
    public final void startCamera() {
        Intent intent = new Intent(this, CameraActivity.class);
        // take_type 4 is read by CameraActivity to pick its capture mode.
        intent.putExtra("take_type", 4);
        startActivityForResult(intent, REQUEST_PAYROLL_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the payroll request starts an upload; a cancelled camera leaves
        // the earlier photo and path as they were.
        if (requestCode == REQUEST_PAYROLL_PHOTO && resultCode == Activity.RESULT_OK) {
            String path = data.getStringExtra("photoPath");
            // The upload result arrives later in onSuccess or onFail.
            presenter.uploadFile(path);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here avoids leaving an open prompt attached to a destroyed activity.
        closeDialog();
    }

    public void closeDialog() {
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    /**
     * A failed upload only shows a message; any path from an earlier success stays in place.
     */
    @Override
    public void onFail() {
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        dialog.showTipDialog(this, R.drawable.upload_fail, ResHelper.getString(R.string.gagal_diunggah));
    }

    @Override
    public void onSuccess(UploadFileResponse response, String filePath) {
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        // A later successful upload replaces the stored path, so Next always returns the latest
        // uploaded file.
        uploadedFilePath = response.getData().getFullFilePath();
        dialog.showTipDialog(this, R.drawable.upload_success, ResHelper.getString(R.string.berhasil_diunggah));
        // The preview is decoded from the local file passed to the callback, not downloaded from
        // the server path.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, null);
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        mPayrollLl.setBackground(drawable);
        // Hiding the camera icon lets the uploaded photo show without the icon on top; the area
        // stays clickable to retake.
        mCardCamera.setVisibility(View.GONE);
    }
}
