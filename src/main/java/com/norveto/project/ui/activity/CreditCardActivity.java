/*
 * Takes a card photo, uploads it and hands the uploaded path back to the caller. Tapping the
 * picture or its layout asks for storage and camera permissions under code 103. On grant,
 * CameraActivity opens with take_type 5 under request 16, and the "photoPath" it returns is
 * uploaded through UploadPresenter. The upload callbacks show a tip dialog, keep the server path
 * and display the local photo. Next returns that path as "imagePath" with RESULT_OK, or shows a
 * message if no upload has succeeded.
 */
package com.norveto.project.ui.activity;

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

import app.presenter.UploadPresenter;
import app.loan.callback.PhotoUploadCallback;
import app.util.ResHelper;
import app.util.AnalyticsEvents;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 信用卡拍照
 */
public class CreditCardActivity extends BaseActivity2 implements PhotoUploadCallback {

    @BindView(R.id.card_camera)
    public ImageView mCardCamera;
    @BindView(R.id.card_ll)
    public LinearLayout mCardLl;
    @BindView(R.id.btnNext)
    public Button mBtnNext;
    public UploadPresenter presenter;
    /**
     * Created on first use by either upload callback and reused after that; onDestroy dismisses
     * it.
     */
    public ShowDialog uploadDialog;
    /**
     * Server-side path from the last successful upload, not the local file. It stays null until an
     * upload succeeds, and returnUploadedPhoto returns it to the caller.
     */
    public String uploadedImagePath;
    /**
     * 16 must match the code used in onCameraPermissionGranted for onActivityResult to recognise
     * the camera's answer.
     */
    public final int REQUEST_CREDIT_CARD_PHOTO = 16;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_card;
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new UploadPresenter(this, this);
        AnalyticsEvents.getInstance().startCreditCardTake();
    }

    @Override
    public void initListener() {
        super.initListener();
        mCardCamera.setOnClickListener(photoClickListener);
        mCardLl.setOnClickListener(photoClickListener);

        mBtnNext.setOnClickListener(v -> {
            returnUploadedPhoto();
        });
    }

    /**
     * Null and blank paths are refused with the same message; for example, "  " trims to empty.
     * Only a non-blank path finishes the screen with a result.
     */
    public void returnUploadedPhoto(){
        if (uploadedImagePath == null) {
            ResHelper.showMessage(ResHelper.getString(R.string.credit_card_photo_isempty));
            return;
        }
        if (uploadedImagePath.trim().isEmpty()) {
            ResHelper.showMessage(ResHelper.getString(R.string.credit_card_photo_isempty));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("imagePath", uploadedImagePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CREDIT_CARD_PHOTO && resultCode == RESULT_OK) {
            // The local file path from the camera goes to the uploader; a server path for Next
            // exists only after uploadImgSuccess.
            String path = data.getStringExtra("photoPath");
            presenter.uploadImage(path);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.card_camera:
                case R.id.card_ll:
                    // The camera is not opened here but from onCameraPermissionGranted, which runs
                    // only after the grant.
                    PermissionGen
                            .with(CreditCardActivity.this)
                            .addRequestCode(103)
                            .permissions("android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                            .request();
                    break;
                default:
                    break;
            }
        }
    };

    @PermissionSuccess(requestCode = 103)
    public void onCameraPermissionGranted() {
        Intent intent = new Intent(CreditCardActivity.this, CameraActivity.class);
        intent.putExtra("take_type", 5);
        startActivityForResult(intent, REQUEST_CREDIT_CARD_PHOTO);
    }

    @Override
    public void uploadImgFail() {
        if (uploadDialog == null) {
            uploadDialog = new ShowDialog();
        }
        uploadDialog.showTipDialog(this, R.drawable.upload_fail, ResHelper.getString(R.string.gagal_diunggah));
    }

    @Override
    public void uploadImgSuccess(UploadFileResponse result, String imgPath) {
        if (uploadDialog == null) {
            uploadDialog = new ShowDialog();
        }
        uploadDialog.showTipDialog(this, R.drawable.upload_success, ResHelper.getString(R.string.berhasil_diunggah));
        // The server path is what Next returns; imgPath is used only for the preview below.
        uploadedImagePath = result.getData().getFullFilePath();
        // Passing null options decodes the file at full size.
        Bitmap bm = BitmapFactory.decodeFile(imgPath, null);
        BitmapDrawable drawable = new BitmapDrawable(bm);
        mCardCamera.setBackground(drawable);
    }

    public void closeDialog() {
        if (uploadDialog != null) {
            uploadDialog.dismissDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeDialog();
    }

}
