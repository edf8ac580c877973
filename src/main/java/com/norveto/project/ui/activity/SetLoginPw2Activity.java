/*
 * Takes a new login password twice and sends it through LoginPasswordUpdatePresenter. If the
 * "from" extra equals "login", it calls modifyLoginPassword with the password alone; otherwise it
 * calls updateLoginPassword with the "mobile" extra as well. Both success callbacks show the same
 * confirmation dialog, whose button opens LoginActivity and closes this screen. The input filters,
 * visibility toggles, submit checks and length watcher mirror SetLoginPw1Activity. An underline
 * under each field also changes colour on focus and on a mismatch.
 */
package com.norveto.project.ui.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.ui.base.BaseActivity1;

import app.loan.callback.LoginPasswordUpdateCallback;
import app.presenter.LoginPasswordUpdatePresenter;
import app.util.ResHelper;

public class SetLoginPw2Activity extends BaseActivity1 implements LoginPasswordUpdateCallback {


    @BindView(R.id.etPwd)
    public EditText mEtPwd;
    @BindView(R.id.ivSeePwd)
    public ImageView mIvSeePwd;
    @BindView(R.id.vLinePwd)
    public View mVLinePwd;
    @BindView(R.id.etPwd2)
    public EditText mEtPwd2;
    @BindView(R.id.ivSeePwd2)
    public ImageView mIvSeePwd2;
    @BindView(R.id.vLinePwd2)
    public View mVLinePwd2;
    @BindView(R.id.btnRegister)
    public Button mBtnRegister;

    public LoginPasswordUpdatePresenter presenter;

    /**
     * The caller must supply fromPage, because the submit handler calls equals on it. mobile is
     * used only on the non-"login" path.
     */
    public String fromPage, mobile;
    public ShowDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_login_pw2;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(ResHelper.getString(R.string.ubah_kata_sandi_login));
        presenter = new LoginPasswordUpdatePresenter(this, this);
        fromPage = getIntent().getStringExtra("from");
        mobile = getIntent().getStringExtra("mobile");
        // Replaces any filters set in the layout. Input is capped at 16 characters and passed
        // through emojiFilter(), as on the register screen.
        mEtPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), emojiFilter()});
        mEtPwd2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), emojiFilter()});
    }


    @Override
    public void initListener() {
        super.initListener();
        mEtPwd.addTextChangedListener(passwordWatcher);
        mEtPwd2.addTextChangedListener(passwordWatcher);

        mIvSeePwd.setOnClickListener(v -> {
            //EditText的数据类型改变显示或隐藏密码
            if (mEtPwd.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                //明文变密文
                mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIvSeePwd.setImageResource(R.drawable.display);
            } else {
                //密文变明文
                mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIvSeePwd.setImageResource(R.drawable.shut_down);
            }
            mEtPwd.setSelection(mEtPwd.getText().toString().trim().length());
        });

        mIvSeePwd2.setOnClickListener(v -> {
            //EditText的数据类型改变显示或隐藏密码
            if (mEtPwd2.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                //明文变密文
                mEtPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIvSeePwd2.setImageResource(R.drawable.display);
            } else {
                //密文变明文
                mEtPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIvSeePwd2.setImageResource(R.drawable.shut_down);
            }
            mEtPwd2.setSelection(mEtPwd2.getText().toString().trim().length());
        });

        // Turns the underline blue on focus and back to the line colour on blur. This also
        // overwrites the red set after a mismatch the next time the field's focus changes.
        mEtPwd.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mVLinePwd.setBackgroundColor(ResHelper.getColor(R.color.color_159eff));
            } else {
                mVLinePwd.setBackgroundColor(ResHelper.getColor(R.color.line));
            }
        });

        mEtPwd2.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mVLinePwd2.setBackgroundColor(ResHelper.getColor(R.color.color_159eff));
            } else {
                mVLinePwd2.setBackgroundColor(ResHelper.getColor(R.color.line));
            }
        });

        // The checks run in the same order as on the register screen: empty, empty, short, short,
        // then mismatch. Each failure stops the handler before any request is sent.
        mBtnRegister.setOnClickListener(v -> {
            String password = mEtPwd.getText().toString().trim();
            String password2 = mEtPwd2.getText().toString().trim();

            if (TextUtils.isEmpty(password)) {
                ResHelper.showMessage(ResHelper.getString(R.string.please_input_password));
                return;
            }
            if (TextUtils.isEmpty(password2)) {
                ResHelper.showMessage(ResHelper.getString(R.string.please_input_the_password_again));
                return;
            }

            if (password.length() < 6) {
                ResHelper.showMessage(ResHelper.getString(R.string.password_at_least_6_digits));
                return;
            }

            if (password2.length() < 6) {
                ResHelper.showMessage(ResHelper.getString(R.string.password_at_least_6_digits));
                return;
            }

            if (!password.equals(password2)) {
                showTipDialog();
                // Both underlines turn red, whichever field has focus. Each one stays red until
                // its own field's focus changes.
                mVLinePwd.setBackgroundColor(ResHelper.getColor(R.color.color_e12228));
                mVLinePwd2.setBackgroundColor(ResHelper.getColor(R.color.color_e12228));
                return;
            }

            // The string "login" is compared exactly, so any other value, including a different
            // letter case, goes to updateLoginPassword.
            if (fromPage.equals("login")) {
                presenter.modifyLoginPassword(password);
            } else {
                presenter.updateLoginPassword(mobile, password);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeDialog();
    }

    //修改登录密码成功回调
    @Override
    public void updateLoginPwSuccess() {
        // Both success paths lead to the same dialog, so whatever follows a change is the same for
        // either request.
        showSuccessDialog();
    }

    @Override
    public void modifyLoginPasswordSuccess() {
        showSuccessDialog();

    }

    public TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mBtnRegister.setEnabled(canSubmit(SetLoginPw2Activity.this));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public static boolean canSubmit(SetLoginPw2Activity activity) {
        return activity.arePasswordsLongEnough();
    }

    /**
     * At least 6 trimmed characters in each field are needed for the button to be enabled, the
     * same limit the click handler checks.
     */
    public final boolean arePasswordsLongEnough() {
        int pwdLen = mEtPwd.getText().toString().trim().length();
        int pwdLen2 = mEtPwd2.getText().toString().trim().length();
        return (pwdLen > 5 && pwdLen2 > 5);
    }

    public void showTipDialog() {
        // The one ShowDialog instance is shared by the mismatch tip and the success confirmation,
        // and closeDialog dismisses whichever one is open.
        if (dialog == null) dialog = new ShowDialog();
        dialog.showTipDialog(this, R.drawable.remind_img, getString(R.string.kata_sandi_transaksi_tidak_sama));
    }

    public void closeDialog() {
        if (dialog != null) dialog.dismissDialog();
    }

    public final void showSuccessDialog() {
        if (dialog == null) dialog = new ShowDialog();
        // The positive button opens LoginActivity and finishes this screen. The negative handler
        // is empty.
        dialog.showConfirmDialog3(this, R.drawable.upload_success, "Perhatian", "Kata sandi telah berhasil diubah. Harap masuk kembali."
                , "KONFIRMASI", new ShowDialog.OnBottomClickListener() {
                    @Override
                    public void positive() {
                        jumpToActivity(LoginActivity.class);
                        finish();
                    }

                    @Override
                    public void negative() {

                    }
                });
    }
}
