/*
 * Collects a BPJS or NPWP card's name, number and photo and returns them to the calling screen.
 * initView reads the card type from the "type" extra, builds the upload presenter and caps both
 * inputs. initData then switches the labels, hint, background and analytics to that type. Tapping
 * the card area requests storage and camera permissions under code 109; once granted,
 * CameraActivity opens for the matching type and the returned photo is uploaded. The next button
 * checks name, number and uploaded path, then finishes with RESULT_OK.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.response.UploadFileResponse;
import com.norveto.project.ui.base.BaseActivity2;
import com.norveto.project.widget.idcardcamera.camera.CameraActivity;

import app.loan.callback.ImageUploadStatusCallback;
import app.presenter.UploadImagePresenter;
import app.util.AnalyticsEvents;
import app.util.PermissionUtils;
import app.util.ResHelper;
import app.util.ToastHelper;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class CardAuthorizeActivity extends BaseActivity2 implements ImageUploadStatusCallback {

    @BindView(R.id.btnNext)
    public Button mBtnNext;
    @BindView(R.id.ll_bg)
    public LinearLayout mLlBg;
    @BindView(R.id.card_type)
    public LinearLayout mCardType;
    @BindView(R.id.card_camera)
    public ImageView mCardCamera;
    @BindView(R.id.tv_info)
    public TextView mTvInfo;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.et_name)
    public EditText mEtName;
    @BindView(R.id.tv_number)
    public TextView mTvNumber;
    @BindView(R.id.et_number)
    public EditText mEtNumber;
    /**
     * Holds the value of the "type" extra; only "BPJS" and "NPWP" change the UI or open the
     * camera.
     */
    public String cardType;
    /**
     * Holds the server path of the last successful upload, not the local photo; this is what the
     * next button returns.
     */
    public String imagePath;
    public ShowDialog dialog;
    public UploadImagePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authorize_npwp;
    }

    @Override
    public void initData() {
        super.initData();
        // Any other type, or none, leaves the layout's default texts and sends no analytics event.
        if (cardType != null) {
            if (cardType.equals("BPJS")) {
                mTvInfo.setText(R.string.INFORMASI_BPJS);
                mTvNumber.setText(R.string.bpjs_no);
                mEtNumber.setHint(R.string.silakan_masukkan_bpjs_anda);
                mCardType.setBackgroundResource(R.drawable.user_bpjs_card);
                AnalyticsEvents.getInstance().startApply7Bpjs();
            } else if (cardType.equals("NPWP")) {
                mTvInfo.setText(R.string.INFORMASI_NPWP);
                mTvNumber.setText(R.string.npwp_no);
                mEtNumber.setHint(R.string.silakan_masukkan_npwp_anda);
                mCardType.setBackgroundResource(R.drawable.user_npwp_card);
                AnalyticsEvents.getInstance().startApply7Npwp();
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mLlBg.setOnClickListener(cardClickListener);
        mCardType.setOnClickListener(cardClickListener);
        mCardCamera.setOnClickListener(cardClickListener);
        mBtnNext.setOnClickListener(v -> {
            // Both values are trimmed, so input made only of spaces counts as empty.
            String cardName = mEtName.getText().toString().trim();
            String cardNumber = mEtNumber.getText().toString().trim();
            if (cardName.isEmpty()) {
                ToastHelper.showToast(this, getString(R.string.name_isempty));
                return;
            }
            if (cardNumber.isEmpty()) {
                ToastHelper.showToast(this, getString(R.string.ktp_isempty));
                return;
            }
            // The check is on the uploaded path, so a photo that was taken but never uploaded
            // successfully still blocks this step.
            if (imagePath == null || TextUtils.isEmpty(imagePath)) {
                ToastHelper.showToast(this, ResHelper.getString(R.string.idcard_isempty));
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("imagePath", imagePath);
            intent.putExtra("etName", cardName);
            intent.putExtra("etNumber", cardNumber);
            // The caller receives the remote image path and the trimmed name and number under the
            // keys imagePath, etName and etNumber.
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * 点击事件
     */
    public View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // All three views start the same permission request; any other id is ignored.
            switch (view.getId()) {
                case R.id.card_camera:
                case R.id.card_type:
                case R.id.ll_bg:
                    // 点击拍照
                    PermissionGen request = PermissionGen.with(CardAuthorizeActivity.this);
                    // Code 109 links this request to onCameraPermissionGranted through its
                    // @PermissionSuccess annotation.
                    request.addRequestCode(109);
                    request.permissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
                    request.request();
                    break;
            }
        }
    };

    @PermissionSuccess(requestCode = 109)
    public void onCameraPermissionGranted() {
        // NPWP maps to take type 3 and BPJS to take type 2. Both use request code 2, which
        // onActivityResult checks.
        if (cardType.equals("NPWP")) {
            // 打开相机 NPWP
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("take_type", 3);
            startActivityForResult(intent, 2);
        } else if (cardType.equals("BPJS")) {
            // 打开相机 BPJS
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("take_type", 2);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored, and an empty photo path is not
        // uploaded.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                // 拍照返回结果
                String photoPath = data.getStringExtra("photoPath");
                if (!TextUtils.isEmpty(photoPath)) {
                    // The presenter was given this activity as its callback, so the result returns
                    // through uploadImgSuccess or uploadImgFail below.
                    presenter.uploadImg(photoPath);
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        presenter = new UploadImagePresenter(this, this);
        setToolbarTitle(ResHelper.getString(R.string.otorisasi_informasi));
        cardType = getIntent().getStringExtra("type");
        // The name is capped at 40 characters and the number at 30, and emojiFilter() is applied
        // to both.
        mEtName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40), emojiFilter()});
        mEtNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30), emojiFilter()});
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 4 checks PermissionUtils.PERMISSIONS again and offers the app settings
        // on denial.
        if (requestCode == 4) {
            PermissionUtils.checkPermissions(this, PermissionUtils.PERMISSIONS, new PermissionUtils.PermissionCallback() {

                @Override
                public void onDenied(String... permissions) {
                    showToAppSettingDialog(CardAuthorizeActivity.this);
                }

                // Nothing further is done when every permission is granted.
                @Override
                public void onGranted() {

                }

                @Override
                public void onNeverAskAgain(String... permissions) {
                    showToAppSettingDialog(CardAuthorizeActivity.this);
                }

            });
        }
        // This runs for every request code, so PermissionGen can route code 109 to
        // onCameraPermissionGranted.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void uploadImgFail() {
        // Shares one lazily created dialog with the success path.
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        dialog.showTipDialog(this, R.drawable.upload_fail, ResHelper.getString(R.string.gagal_diunggah));
    }

    @Override
    public void uploadImgSuccess(UploadFileResponse data, String localPath) {
        // The server-side full path is stored; the local path is used only to draw the preview
        // below.
        this.imagePath = data.getData().getFullFilePath();
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        dialog.showTipDialog(this, R.drawable.upload_success, ResHelper.getString(R.string.berhasil_diunggah));
        // 把拍照图片设为卡片背景
        Bitmap bm = BitmapFactory.decodeFile(localPath, null);
        BitmapDrawable bd = new BitmapDrawable(bm);
        // The camera icon is hidden so the uploaded photo fills the card area.
        mCardCamera.setVisibility(View.GONE);
        mCardType.setBackground(bd);
    }

}
