/*
 * Collects two photos for the identity step, one through CameraActivity and one through
 * CardCameraActivity, and uploads each through IdUploadPresenter. It then submits the name, email,
 * birthday and gender received in the launching intent. A tap on any of the eight photo views sets
 * photoType to 2 or 3 and asks PermissionGen for storage and camera permissions under request code
 * 110. On success it shows the matching tip dialog, whose positive button starts the camera for a
 * result. onActivityResult hands the returned file path to the presenter, and the UploadIdCallback
 * methods show the uploaded image or open LiveDetectionActivity. photoType is the shared state
 * that links the tap, the permission result and the dialog.
 */
package com.norveto.project.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.response.QueryCstInfoResponse;
import com.norveto.project.ui.base.BaseActivity1;
import com.norveto.project.widget.cardCamera.CardCameraActivity;
import com.norveto.project.widget.idcardcamera.camera.CameraActivity;

import app.settings.AppSettings;
import app.presenter.IdUploadPresenter;
import app.loan.callback.UploadIdCallback;
import app.util.ResHelper;
import app.util.AnalyticsEvents;
import app.util.PermissionUtils;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import java.util.HashMap;
import java.util.Map;

/**
 * 大头照界面
 */
public class BigHeadPhotoActivity extends BaseActivity1 implements UploadIdCallback {

    /**
     * The views below are assigned by BigHeadPhotoActivity_ViewBinding from
     * activity_big_head_photo; they are null before binding and are set back to null on unbind.
     */
    @BindView(R.id.ktp_ll)
    public RelativeLayout mKtpLl;
    @BindView(R.id.ktp_card_img)
    public LinearLayout mKtpCardImg;
    @BindView(R.id.ktp_card_camera)
    public ImageView mKtpCardCamera;
    @BindView(R.id.ktp_show_tip)
    public TextView mKtpShowTip;
    @BindView(R.id.bighead_img)
    public ImageView mBigheadImg;
    @BindView(R.id.bighead_camera)
    public ImageView mBigheadCamera;
    @BindView(R.id.bighead_tip)
    public TextView mBigheadTip;
    @BindView(R.id.btnNext)
    public Button mBtnNext;
    @BindView(R.id.bighead_ll)
    public View mBigheadLl;

    /**
     * These four are copied from the launching intent in initView and sent unchanged by the Next
     * button; a missing extra leaves its field null, and that null goes into the map.
     */
    public String userName;
    public String email;
    public String birthday;
    public String gender;

    /**
     * Created by whichever tip dialog shows first and reused by both; onDestroy dismisses it.
     */
    public ShowDialog dialog;

    /**
     * Read from the "data" extra and passed on to LiveDetectionActivity in submitCustInformation.
     */
    public QueryCstInfoResponse.DataBean cstInfo;


    /**
     * Which photo group was tapped last: 2 for the KTP group, 3 for the head-photo group. The
     * initial 1 matches neither branch in onCameraPermissionGranted, so no dialog opens before a
     * tap.
     */
    public int photoType = 1;
    /**
     * Created in initView and used by the Next button, both uploads and onDestroy.
     */
    public IdUploadPresenter presenter;

    @Override
    public void initData() {
        super.initData();
        AnalyticsEvents.getInstance().startApply2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_head_photo;
    }

    @Override
    public void initListener() {
        super.initListener();


        // The map carries only realName, email, birthday and gender from the intent; the photos
        // reach the presenter separately through uploadImage.
        mBtnNext.setOnClickListener(view -> {
            Map<String, Object> cstMap = new HashMap<>();
            cstMap.put("realName", userName);
            cstMap.put("email", email);
            cstMap.put("birthday", birthday);
            cstMap.put("gender", gender);


            presenter.submitIdInfo(cstMap);
        });

        // All eight views share one listener, which tells the two groups apart by view id.
        mKtpShowTip.setOnClickListener(photoClickListener);
        mKtpLl.setOnClickListener(photoClickListener);
        mKtpCardImg.setOnClickListener(photoClickListener);
        mKtpCardCamera.setOnClickListener(photoClickListener);
        mBigheadTip.setOnClickListener(photoClickListener);
        mBigheadLl.setOnClickListener(photoClickListener);
        mBigheadImg.setOnClickListener(photoClickListener);
        mBigheadCamera.setOnClickListener(photoClickListener);
    }

    public View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // An id outside both groups leaves photoType unchanged, so the request goes out for
            // the group chosen last.
            switch (view.getId()) {
                case R.id.ktp_ll:
                case R.id.ktp_card_img:
                case R.id.ktp_card_camera:
                case R.id.ktp_show_tip:
                    photoType = 2;
                    break;
                case R.id.bighead_img:
                case R.id.bighead_camera:
                case R.id.bighead_ll:
                case R.id.bighead_tip:
                    photoType = 3;
                    break;

            }
            PermissionGen permissionRequest = PermissionGen.with(BigHeadPhotoActivity.this);
            // The request code 110 is the requestCode of onCameraPermissionGranted below; change
            // both together.
            permissionRequest.addRequestCode(110);
            // Storage and camera permissions are requested together; PermissionGen calls the
            // @PermissionSuccess method for code 110 only when the request succeeds.
            permissionRequest.permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            permissionRequest.request();

        }
    };

    /**
     * 授权成功会调用此方法
     */
    @PermissionSuccess(requestCode = 110)
    public void onCameraPermissionGranted() {

        // photoType was set by the tap that started this request and picks which tip dialog to
        // show.
        if (photoType == 2) {
            showKtpDialog();

        } else if (photoType == 3) {
            showBigheadDialog();
        }


    }


    /**
     * ktpcard弹窗
     */
    public final void showKtpDialog() {
        // Created lazily and shared with showBigheadDialog.
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        dialog.showTipDialog3(BigHeadPhotoActivity.this, R.drawable.step_1_success_tip, getString(R.string.ktp_tip_1),
                getString(R.string.ktp_tip_2), getString(R.string.ktp_tip_3), new ShowDialog.OnBottomClickListener() {
                    @Override
                    public void positive() {
                        if (dialog != null) {
                            dialog.dismissDialog();
                        }

                        //拍摄ktp
                        Intent intent = new Intent(BigHeadPhotoActivity.this, CameraActivity.class);
                        // take_type 1 and request code 2 mark the KTP capture; onActivityResult
                        // reads its result from the "photoPath" extra.
                        intent.putExtra("take_type", 1);
                        startActivityForResult(intent, 2);

                    }

                    @Override
                    public void negative() {


                    }
                });
    }


    /**
     * 大头照弹窗
     */
    public final void showBigheadDialog() {
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        dialog.showTipDialog3(BigHeadPhotoActivity.this, R.drawable.bighead_success_tip, getString(R.string.head_tip_1),
                getString(R.string.head_tip_2), getString(R.string.head_tip_3), new ShowDialog.OnBottomClickListener() {
                    @Override
                    public void positive() {
                        if (dialog != null) {
                            dialog.dismissDialog();
                        }

                        //拍摄大头照
                        Intent intent = new Intent(BigHeadPhotoActivity.this, CardCameraActivity.class);
                        // Request code 1 marks the head-photo capture; its result comes back in
                        // the "IMAGE_PATH" extra.
                        startActivityForResult(intent, 1);


                    }

                    @Override
                    public void negative() {

                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(ResHelper.getString(R.string.photo_shoot));

        // The activity is passed both as the context and as the UploadIdCallback. The callback
        // methods below show finished uploads and continue to the next screen.
        presenter = new IdUploadPresenter(this, this);

        userName = getIntent().getStringExtra("userName");
        email = getIntent().getStringExtra("email");
        birthday = getIntent().getStringExtra("birthday");
        gender = getIntent().getStringExtra("gender");


        // The cast yields null when the "data" extra is absent.
        cstInfo = (QueryCstInfoResponse.DataBean) this.getIntent().getSerializableExtra("data");


        // Both highlight methods rewrite text the layout already supplied, so they must run after
        // the views are bound.
        highlightKtpTip();
        highlightBigheadTip();
    }

    /**
     * 大头照提示文字高亮
     */
    public final void highlightBigheadTip() {
        // Colors the last 14 characters of the tip. The text needs at least 14 characters, or the
        // start index is negative and setSpan throws. With a 40-character tip the span covers
        // indexes 26 to 40.
        SpannableStringBuilder builder = new SpannableStringBuilder(mBigheadTip
                .getText()
                .toString());
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResHelper.getColor(R.color.color_4285f4));
        builder.setSpan(colorSpan,
                mBigheadTip
                        .getText()
                        .length() - 14,
                mBigheadTip
                        .getText()
                        .length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBigheadTip.setText(builder);
    }


    /**
     * ktp提示文字高亮、带下划线
     */
    public final void highlightKtpTip() {
        SpannableStringBuilder builder = new SpannableStringBuilder(mKtpShowTip
                .getText()
                .toString());
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResHelper.getColor(R.color.color_4285f4));
        UnderlineSpan underlineSpan = new UnderlineSpan();

        // Color and underline cover the same last-14-character range. For example, a 30-character
        // tip gets both spans over indexes 16 to 30.
        builder.setSpan(colorSpan,
                mKtpShowTip
                        .getText()
                        .length() - 14,
                mKtpShowTip
                        .getText()
                        .length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(underlineSpan, mKtpShowTip
                        .getText()
                        .length() - 14,
                mKtpShowTip
                        .getText()
                        .length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        mKtpShowTip.setText(builder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Both branches require RESULT_OK, so a cancelled capture uploads nothing.
        if (resultCode == RESULT_OK && requestCode == 1) {
            //大头照拍摄完成后回调
            String path = data.getStringExtra("IMAGE_PATH");
            presenter.uploadImage("bighead", path);
        }


        if (resultCode == RESULT_OK && requestCode == 2) {
            String photoPath = data.getStringExtra("photoPath");

            // An empty or missing KTP path is skipped rather than uploaded.
            if (!TextUtils.isEmpty(photoPath)) {
                //拍摄完成后 上传服务器
                presenter.uploadImage("ktpCard", photoPath);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the presenter's dialog and the tip dialog so neither stays open after the
        // activity is gone.
        presenter.dismissDialog();
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 4 goes through PermissionUtils. On a grant it opens the same dialog as the
        // code 110 path, chosen by photoType; a denial or never-ask-again shows the app-settings
        // dialog.
        if (requestCode == 4) {
            PermissionUtils.checkPermissions(this, PermissionUtils.PERMISSIONS, new PermissionUtils.PermissionCallback() {

                @Override
                public void onGranted() {
                    //同意权限
                    if (photoType == 2) {
                        onKtpPermissionGranted(BigHeadPhotoActivity.this);

                    } else if (photoType == 3) {
                        onBigheadPermissionGranted(BigHeadPhotoActivity.this);
                    }


                }

                @Override
                public void onDenied(String... denied) {
                    showToAppSettingDialog(BigHeadPhotoActivity.this);
                }

                @Override
                public void onNeverAskAgain(String... refused) {
                    showToAppSettingDialog(BigHeadPhotoActivity.this);
                }


            });
        }

        // Forwarded for every request code, so PermissionGen can dispatch code 110 to
        // onCameraPermissionGranted.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

    }

    /**
     * Opens LiveDetectionActivity with the customer data and the given KTP path, then stores 2 as
     * the authentication step in AppSettings.
     */
    @Override
    public void submitCustInformation(String idCardPicPath) {
        Intent intent = new Intent(this, LiveDetectionActivity.class);
        intent.putExtra("data", cstInfo);
        intent.putExtra("ktpFilePath", idCardPicPath);
        jumpToActivity(intent);
        //开启下一步后状态改变
        AppSettings.setAuthenticationStep(2);
    }


    /**
     * 上传大头照成功
     */
    @Override
    public void uploadBigheadSuccess(String path) {
        // decodeFile returns null for a file it cannot decode, which clears the image; the camera
        // icon is hidden in either case.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        mBigheadImg.setImageBitmap(bitmap);
        mBigheadCamera.setVisibility(View.GONE);
    }

    @Override
    public void uploadktpSuccess(String path) {

        // The KTP result is drawn into the camera icon's own ImageView; no view is hidden here.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        mKtpCardCamera.setImageBitmap(bitmap);
    }


    /**
     * These static helpers are used by the PermissionUtils branch of onRequestPermissionsResult to
     * reach the instance dialogs.
     */
    public static void onBigheadPermissionGranted(BigHeadPhotoActivity target) {
        target.showBigheadDialog();
    }

    public static void onKtpPermissionGranted(BigHeadPhotoActivity target) {

        target.showKtpDialog();
    }
}
