/*
 * Drives the first identity step of an application: the user photographs an ID card, the photo is
 * uploaded, and OCR results and earlier customer data prefill a form that is then checked and
 * submitted. ApplyPresenter does the network work and reports back through the ApplyCallback
 * methods, so each user action here only starts a request and the matching callback carries the
 * flow on. The photo path runs through a permission request with code 110, a tip dialog,
 * CameraActivity with request code 1, the upload and then the OCR query. Fields such as gender,
 * orcName, idImgUrl and custInfo carry state between these callbacks, and one tipDialog instance
 * is reused by every popup.
 */
package com.norveto.project.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.response.BaseResponse;
import com.norveto.project.model.response.QueryCstInfoResponse;
import com.norveto.project.model.response.QueryOrcDetailResponse;
import com.norveto.project.model.response.UploadFileResponse;
import com.norveto.project.ui.base.BaseActivity1;
import com.norveto.project.widget.idcardcamera.camera.CameraActivity;
import com.norveto.project.widget.pickerview.DatePickerView;

import app.config.AppConfig;
import app.settings.AppSettings;
import app.presenter.ApplyPresenter;
import app.loan.callback.ApplyCallback;
import app.util.AnalyticsEvents;
import app.loan.core.util.DateValidator;
import app.util.EmailUtils;
import app.util.PermissionUtils;
import app.util.ResHelper;
import app.util.ToastHelper;

import kr.co.namee.permissiongen.PermissionSuccess;
import kr.co.namee.permissiongen.PermissionGen;

import java.util.HashMap;
import java.util.Map;

public class AuthenticationActivity extends BaseActivity1
        implements ApplyCallback {
    @BindView(R.id.ktp_show_tip)
    public TextView mKtpShowTip;
    @BindView(R.id.ll_info)
    public LinearLayout mLlInfo;
    @BindView(R.id.et_name)
    public EditText mEtName;
    @BindView(R.id.et_ktp_num)
    public EditText mEtKtpNum;
    @BindView(R.id.et_birth)
    public TextView mEtBirth;
    @BindView(R.id.birth_ll)
    public RelativeLayout mBirthLl;
    @BindView(R.id.btnNext)
    public Button mBtnNext;
    @BindView(R.id.ll_btnNext)
    public LinearLayout mLlBtnNext;
    @BindView(R.id.rb_female)
    public RadioButton mRbFemale;
    @BindView(R.id.rg_gender)
    public RadioGroup mRgGender;
    @BindView(R.id.rb_male)
    public RadioButton mRbMale;
    @BindView(R.id.ll_take_photo)
    public LinearLayout mLlTakePhoto;
    @BindView(R.id.ktp_card_camera)
    public ImageView mKtpCardCamera;
    @BindView(R.id.ll_ktp_tips)
    public LinearLayout mLlKtpTips;

    /**
     * Created in initData with this activity as both context and callback; it is null until then,
     * so no request method below may run earlier.
     */
    public ApplyPresenter presenter;
    public static final int REQUEST_SELECT_ADDRESS = 1002;
    /**
     * Read from the launching intent in initView and handed to startApply in initData; startApply
     * gets whatever value the field holds when initData runs, and null if the extra was absent.
     */
    public String accessEntrance;
    /**
     * Created on the first showDatePicker call and kept; later calls reuse the same dialog but
     * replace its content.
     */
    public Dialog datePickerDialog;
    /**
     * Set by fillFromOcr to the stored user name or to the OCR name; it is sent with the
     * submission and forwarded to the next screen, and stays null if no OCR response arrived.
     */
    public String orcName;
    /**
     * Server path from the upload response; until an upload succeeds it is null, and the
     * submission map then carries null.
     */
    public String idImgUrl;

    /**
     * Holds "m", "f" or the empty string; setViewText, fillFromOcr and submitBasicInformation
     * write it, and an empty value blocks submission.
     */
    public String gender = "";
    /**
     * One dialog object shared by the exit confirm, upload failure, photo tips and upload success
     * popups; it is dismissed before the camera opens and in onDestroy.
     */
    public ShowDialog tipDialog;
    /**
     * Customer data from queryCstInfoSuccess; it gates setViewText and is forwarded to the next
     * screen under the "data" extra.
     */
    public QueryCstInfoResponse.DataBean custInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new ApplyPresenter(this, this);

        // Starts the application flow on the server; prefill data later arrives through
        // queryCstInfoSuccess.
        presenter.startApply(accessEntrance);

        //尊敬的用户，开始身份信息
        AnalyticsEvents.getInstance().startApply1();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Opens the bottom date sheet; the confirmed date is written into mEtBirth.
        mBirthLl.setOnClickListener(v -> showDatePicker(""));

        mBtnNext.setOnClickListener(v -> {
            submitBasicInformation();
        });

        // The toolbar back arrow asks for confirmation instead of closing the screen directly.
        mToolbarNavigation.setOnClickListener(v -> {
            showExitConfirm();
        });
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(ResHelper.getString(R.string.informasi_dasar));
        Intent intent = getIntent();
        accessEntrance = intent.getStringExtra("accessEntrance");

        highlightTipText();

        //尊敬的用户，开始身份信息页面通知-显示提示
        if (AppSettings.getLoanStatus().equals(AppConfig.UNAUTHORIZED_STATUS)) {
            AnalyticsEvents.getInstance().startApply1Tips();
        }
    }

    /**
     * Colours and underlines the last 14 characters of the tip text: for a 40-character text the
     * spans cover positions 26 to 40. The text needs at least 14 characters, since the start index
     * is length minus 14.
     */
    public final void highlightTipText() {
        SpannableStringBuilder style = new SpannableStringBuilder(mKtpShowTip.getText().toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResHelper.getColor(R.color.color_4285f4));
        UnderlineSpan underlineSpan = new UnderlineSpan();
        style.setSpan(foregroundColorSpan, mKtpShowTip.getText().length() - 14, mKtpShowTip.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(underlineSpan, mKtpShowTip.getText().length() - 14, mKtpShowTip.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The styled copy replaces the plain text, so calling this twice spans the already styled
        // string again.
        mKtpShowTip.setText(style);
    }


    public final void showExitConfirm() {
        if (tipDialog == null)
            tipDialog = new ShowDialog();
        // Only the negative callback closes the screen and logs the exit event; the positive one
        // does nothing, leaving the user on the form.
        tipDialog.showCustomDialog2(this, "Perhatian", "Informasi tidak lengkap, apakah anda yakin ingin keluar?", getString(R.string.batal),
                "ok",
                new ShowDialog.OnBottomClickListener() {
                    @Override
                    public void positive() {
                    }

                    @Override
                    public void negative() {
                        finish();
                        //尊敬的用户，开始个人信息退出
                        AnalyticsEvents.getInstance().startApply1Exit();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the startActivityForResult call in showSuccessTip, and
        // CameraActivity returns the file under "photoPath"; data is read only when the result is
        // RESULT_OK, and an empty path skips the upload.
        if (resultCode == RESULT_OK && requestCode == 1) {
            String imgPath = data.getStringExtra("photoPath");
            if (!TextUtils.isEmpty(imgPath)) {
                presenter.uploadImg("ktpCard", imgPath);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog left showing on a destroyed activity leaks its window, so the shared dialog is
        // closed here.
        if (tipDialog != null) tipDialog.dismissDialog();
    }

    @OnClick({R.id.ktp_show_tip, R.id.ll_take_photo, R.id.ktp_card_img})
    public void onclick(View view) {

        // All three views lead to the same permission request, so tapping any of them starts the
        // photo flow.
        switch (view.getId()) {
            case R.id.ll_take_photo:
            case R.id.ktp_show_tip:
            case R.id.ktp_card_img:
                PermissionGen permissionRequest = PermissionGen.with(this);
                // 110 must match @PermissionSuccess(requestCode = 110) of onCameraPermissionGranted, which opens
                // the photo tips once everything is granted.
                permissionRequest.addRequestCode(110);
                permissionRequest.permissions(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA");
                permissionRequest.request();
                break;
        }
    }


    // Shows the photo tips once the permissions are granted
    public static void proceedAfterPermission(AuthenticationActivity activity) {
        activity.showSuccessTip();
    }

    @PermissionSuccess(requestCode = 110)
    public void onCameraPermissionGranted() {
        showSuccessTip();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 4 is rechecked through PermissionUtils against its PERMISSIONS list: a grant shows
        // the photo tips, while a plain denial or a permanent one both lead to the app settings
        // dialog.
        if (requestCode == 4) {
            PermissionUtils.checkPermissions(this, PermissionUtils.PERMISSIONS, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    proceedAfterPermission(AuthenticationActivity.this);
                }

                @Override
                public void onDenied(String... denied) {
                    showToAppSettingDialog(AuthenticationActivity.this);
                }

                @Override
                public void onNeverAskAgain(String... deniedForever) {
                    showToAppSettingDialog(AuthenticationActivity.this);
                }
            });
        }
        // Every result, code 4 included, is also passed to PermissionGen, which is how
        // onCameraPermissionGranted is reached for code 110.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void queryCstInfoSuccess(QueryCstInfoResponse queryCstInfoResponse) {
        // Stored before setViewText because that method checks custInfo, not the response, before
        // filling the form.
        custInfo = queryCstInfoResponse.getData();
        setViewText(queryCstInfoResponse);
    }

    @Override
    public void queryOrcDetailSuccess(QueryOrcDetailResponse queryOrcDetailResponse) {
        fillFromOcr(queryOrcDetailResponse.getData());
    }

    public void setViewText(QueryCstInfoResponse queryCstInfoResponse) {

        // The fields are filled only when the response carried customer info (custInfo).
        if (custInfo != null) {

            // The basic info is read from the response again; when it is null the form stays as it
            // was.
            QueryCstInfoResponse.DataBean.CstBasicInfoDtoBean cstBasicInfoDtoBean = queryCstInfoResponse.getData().getCstBasicInfoDto();
            if (cstBasicInfoDtoBean != null) {
                mEtName.setText("" + cstBasicInfoDtoBean.getCustName());
                mEtKtpNum.setText("" + cstBasicInfoDtoBean.getIdNo());
                mEtBirth.setText(cstBasicInfoDtoBean.getBirthday() == null ? "" : "" + cstBasicInfoDtoBean.getBirthday());
                String tempSex = cstBasicInfoDtoBean.getCustSex() == null ? "" : "" + cstBasicInfoDtoBean.getCustSex();
                // Only "m" and "f" select a radio button and set gender; any other value, the
                // empty string included, leaves both unchanged.
                switch (tempSex) {
                    case "m":
                        mRbMale.setChecked(true);
                        gender = "m";
                        break;
                    case "f":
                        mRbFemale.setChecked(true);
                        gender = "f";
                        break;
                    default:
                        break;
                }

            }

        }
    }

    public void showDatePicker(String text) {
        if (datePickerDialog == null) {
            datePickerDialog = new Dialog(this, R.style.BottomDialog);
        }
        // The layout is inflated fresh on every call, so the picker starts from its default state
        // and the listeners below bind to this new picker.
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_date_picker_pop, null);
        View viewCancel = contentView.findViewById(R.id.view_cancel);
        View viewConfirm = contentView.findViewById(R.id.view_confirm);
        DatePickerView datePicker = contentView.findViewById(R.id.view_date_picker);
        datePickerDialog.setContentView(contentView);
        viewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDatePickerDialog(AuthenticationActivity.this) != null && getDatePickerDialog(AuthenticationActivity.this).isShowing()) {
                    getDatePickerDialog(AuthenticationActivity.this).dismiss();
                }
            }
        });
        viewConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button copies the picker text unchanged; its format is checked only
                // at submit by DateValidator.isValidDate.
                if (getDatePickerDialog(AuthenticationActivity.this) != null) {
                    getDatePickerDialog(AuthenticationActivity.this).dismiss();
                    mEtBirth.setText(datePicker.getTime());
                }
            }
        });
        // Read after setContentView, which attaches the view to the dialog window with layout
        // params; a view inflated with a null parent has none before that.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the sheet to the full screen width; the gravity set below anchors it to the bottom.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        datePickerDialog.getWindow().setGravity(Gravity.BOTTOM);
        datePickerDialog.setCanceledOnTouchOutside(true);
        datePickerDialog.getWindow().setWindowAnimations(R.style.DataSheetAnimation);
        datePickerDialog.show();
    }

    //submit Basic Information
    public void submitBasicInformation() {
        // The name is trimmed but the ID number is not, so spaces count toward its length: sixteen
        // digits plus a trailing space give 17 characters and fail the check below.
        String userName = mEtName.getText().toString().trim();

        String ktpNum = mEtKtpNum.getText().toString();
        String birthday = mEtBirth.getText().toString().trim();
        if (userName.isEmpty()) {
            ToastHelper.showToast(this, "Silahkan masukan nama lengkap sesuai dengan KTP");
            return;
        }
        // Empty, wrong length and rejected by isValidIdNumber all show the same message, so the
        // user cannot tell which check failed.
        if (ktpNum.isEmpty()) {
            ToastHelper.showToast(this, getString(R.string.ktp_isempty));
            return;
        } else if (ktpNum.length() != 16) {
            ToastHelper.showToast(this, getString(R.string.ktp_isempty));
            return;
        }
        if (!EmailUtils.isValidIdNumber(ktpNum)) {
            ToastHelper.showToast(this, getString(R.string.ktp_isempty));
            return;
        }
        if (birthday.isEmpty()) {
            ToastHelper.showToast(this, getString(R.string.birthday_isempty));
            return;
        }
        if (!DateValidator.isValidDate(birthday)) {
            ToastHelper.showToast(this, getString(R.string.birthday_error));
            return;
        }
        // With no button checked the id is -1, matching neither radio, so gender keeps what
        // setViewText or fillFromOcr wrote and stays empty if neither did.
        int genderId = mRgGender.getCheckedRadioButtonId();
        if (genderId == mRbMale.getId()) {
            gender = "m";
        }
        if (genderId == mRbFemale.getId()) {
            gender = "f";
        }
        if (gender == null || gender.isEmpty()) {
            ToastHelper.showToast(this, "Silakan pilih jenis kelamin");
            return;
        }
        // orcName and idImgUrl go in as they are and may be null when no upload or OCR reply
        // happened; HashMap accepts null values.
        Map<String, Object> map = new HashMap<>();
        map.put("step", 1);
        map.put("submitType", "basic");
        map.put("realName", userName);
        map.put("idCard", ktpNum);
        map.put("gender", gender);
        map.put("birthday", birthday);
        map.put("orcName", orcName);
        map.put("idImgUrl", idImgUrl);
        map.put("certCountry","Indonesia");
        // On success the presenter answers through submitCustInformation(BaseResponse), which
        // opens the next step.
        presenter.submitCustInformation(map);
    }


    @Override
    public void submitCustInformation(BaseResponse response) {
        // Values are read again from the views at response time, not taken from the submitted map,
        // so edits made while the request ran are what get forwarded.
        String userName = mEtName.getText().toString().trim();
        String ktpNum = mEtKtpNum.getText().toString();
        String birthday = mEtBirth.getText().toString().trim();
        Intent intent = new Intent(this, AuthenticationActivity3.class);
        intent.putExtra("userName", userName);
        intent.putExtra("orcName", orcName);
        intent.putExtra("idImgUrl", idImgUrl);
        intent.putExtra("mKtpNum", ktpNum);
        intent.putExtra("birthday", birthday);
        intent.putExtra("gender", gender);
        intent.putExtra("data", custInfo);
        // The step is recorded before the next screen starts; this activity is not finished, so
        // going back returns to the filled form.
        AppSettings.setAuthenticationStep(1);
        //尊敬的用户，身份信息页面成功
        AnalyticsEvents.getInstance().startApply1Success();

        startActivity(intent);

        // Saved after startActivity, from the same trimmed name and untrimmed ID number sent as
        // extras.
        AppSettings.setLoginInfo(userName, ktpNum);
    }

    public void onSuccess(BaseResponse baseResponse) {

    }

    @Override
    public void submitApplyStart(BaseResponse baseResponse) {

    }

    @Override
    public void uploadImgFail() {
        // Both buttons of the failure dialog do nothing; retrying means tapping a photo view
        // again, which repeats the permission and camera path.
        showUploadFailDialog();
    }

    public void showUploadFailDialog() {
        if (tipDialog == null)
            tipDialog = new ShowDialog();
        tipDialog.showConfirmDialog3(this, R.drawable.step_1_upload_fail,
                "Gagal diunggah",
                "Maaf, foto anda tidak berhasil diunggah karena jaringan yang buruk. Silahkan coba lagi.",
                "KONFIRMASI",
                new ShowDialog.OnBottomClickListener() {
                    @Override
                    public void positive() {

                    }

                    @Override
                    public void negative() {

                    }
                });
    }

    // Photo tips shown before the camera is opened
    public final void showSuccessTip() {
        if (tipDialog == null)
            tipDialog = new ShowDialog();
        // The positive button closes the tips and opens the camera with take_type 1 and request
        // code 1, which onActivityResult matches; the negative button does nothing.
        tipDialog.showTipDialog3(this, R.drawable.step_1_success_tip,
                getString(R.string.ktp_tip_1),
                getString(R.string.ktp_tip_2),
                getString(R.string.ktp_tip_3),
                new ShowDialog.OnBottomClickListener() {
                    @Override
                    public void positive() {
                        if (tipDialog != null) tipDialog.dismissDialog();
                        Intent intent = new Intent(AuthenticationActivity.this, CameraActivity.class);
                        intent.putExtra("take_type", 1);
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public void negative() {

                    }
                });
    }

    @Override
    public void uploadImgSuccess(UploadFileResponse responseObj, String imgPath) {
        // The tips and the photo prompt are hidden and the form and Next button are shown only
        // after an upload succeeds.
        mLlKtpTips.setVisibility(View.GONE);
        mLlTakePhoto.setVisibility(View.GONE);
        mLlInfo.setVisibility(View.VISIBLE);
        mLlBtnNext.setVisibility(View.VISIBLE);

        //尊敬的用户，开始身份信息页面拍照成功
        AnalyticsEvents.getInstance().startApply1TakeKtpPhotoSuccess();

        Bitmap ktpbitmap = BitmapFactory.decodeFile(imgPath);
        mKtpCardCamera.setBackground(new BitmapDrawable(ktpbitmap));
        mKtpCardCamera.setVisibility(View.VISIBLE);
        // Stores the server-side path rather than the local file. The OCR query below comes back
        // through queryOrcDetailSuccess into fillFromOcr, which may overwrite the form fields.
        idImgUrl = responseObj.getData().getFullFilePath();
        presenter.queryOrcDetail(idImgUrl);

        if (tipDialog == null)
            tipDialog = new ShowDialog();
        // The success tip is shown while the OCR query started above is still running, so the
        // fields may change after the user sees it.
        tipDialog.showTipDialog(this, R.drawable.upload_success, ResHelper.getString(R.string.berhasil_diunggah));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Static accessor used by the date sheet listeners; it returns null before the first
     * showDatePicker call.
     */
    public static Dialog getDatePickerDialog(AuthenticationActivity activity) {
        return activity.datePickerDialog;
    }

    public final void fillFromOcr(QueryOrcDetailResponse.DataBeanX dataBeanX) {
        // orcName is set to the stored user name before any null check, so even an empty OCR reply
        // leaves it set for the submission.
        orcName = AppSettings.getUserName();
        if (dataBeanX == null) {
            return;
        }
        if (dataBeanX.getData() == null) {
            return;
        }
        // Only OCR names shorter than 64 characters are copied into the form and stored; longer
        // ones and a missing name are ignored.
        if (dataBeanX.getData().getName() != null && dataBeanX.getData().getName().length() < 64)//姓名
        {
            orcName = dataBeanX.getData().getName();
            mEtName.setText(orcName);
            AppSettings.setUserName(orcName);

        }
        // The ID number is always written, but the field is locked only when isValidIdNumber
        // accepts it, so a misread number stays editable.
        if (dataBeanX.getData().getIdNumber() != null) {//idcard
            String idNumber = dataBeanX.getData().getIdNumber();
            boolean isIdCard = EmailUtils.isValidIdNumber(idNumber);
            mEtKtpNum.setText(idNumber);
            if (isIdCard) {
                mEtKtpNum.setEnabled(false);
            }
        }
        if (dataBeanX.getData().getBirthPlaceBirthday() != null) {//生日
            String birthday = dataBeanX.getData().getBirthPlaceBirthday();
            // Keeps only the last 10 characters, dropping any birth-place prefix: "JAKARTA,
            // 01-02-1990" becomes "01-02-1990". A shorter value is kept whole and checked at submit.
            birthday = birthday.substring(Math.max(0, birthday.length() - 10));
            mEtBirth.setText(birthday);

        }
        // Any non-null value other than exactly "LAKI-LAKI" selects female: "laki-laki" in lower
        // case or an unreadable result also gives "f".
        if (dataBeanX.getData().getGender() != null) {//性別  LAKI-LAKI
            if (dataBeanX.getData().getGender().toString().equals("LAKI-LAKI")) {
                mRbMale.setChecked(true);
                gender = "m";
            } else {
                mRbFemale.setChecked(true);
                gender = "f";
            }
        }

    }


}
