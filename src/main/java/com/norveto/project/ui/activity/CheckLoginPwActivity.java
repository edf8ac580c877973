/*
 * Asks the user for the current login password before letting them change it. A text watcher
 * enables the next button only when the trimmed input has at least six characters. A click sends
 * the input to LoginPasswordPresenter.checkLoginPassword. Success opens SetLoginPw2Activity with
 * from=login and the stored phone number; failure shows a tip dialog built from the response data.
 * An eye icon toggles whether the password is visible, and the forgot-password link opens
 * ModifyLoginPwActivity.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.response.CheckLoginPwResponse;
import com.norveto.project.ui.base.BaseActivity1;

import app.settings.AppSettings;
import app.presenter.LoginPasswordPresenter;
import app.loan.callback.LoginPasswordCallback;
import app.util.ResHelper;

public class CheckLoginPwActivity extends BaseActivity1 implements LoginPasswordCallback {

    @BindView(R.id.etOldPw)
    public EditText mEtOldPw;
    @BindView(R.id.ivSeeOldPw)
    public ImageView mIvSeeOldPw;
    @BindView(R.id.vLinePwd2)
    public View mVLinePwd2;
    @BindView(R.id.btnNextStep)
    public Button mBtnNextStep;

    @BindView(R.id.forgetpassword)
    public TextView mForgetPassword;

    public LoginPasswordPresenter presenter;
    public ShowDialog dialog;

    // 监视密码文本变更
    public TextWatcher pwTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mBtnNextStep.setEnabled(isInputValid(CheckLoginPwActivity.this));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Static wrapper that only forwards to the instance check.
     */
    public static boolean isInputValid(CheckLoginPwActivity activity) {
        return activity.isPasswordValid();
    }

    /**
     * 验证密码失败
     */
    @Override
    public void checkLoginPasswordFail(CheckLoginPwResponse response) {
        showTipDialog(response);
    }

    /**
     * 输入密码 验证结果 成功
     */
    @Override
    public void checkLoginPasswordSuccess(CheckLoginPwResponse response) {
        // The check passed, so the flow moves on to setting the new password, marked as coming
        // from login, with the phone number from AppSettings.
        Intent intent = new Intent(this, SetLoginPw2Activity.class);
        intent.putExtra("from", "login");
        intent.putExtra("mobile", AppSettings.getPhone());
        jumpToActivity(intent);
    }

    public void closeDialog() {
        if (null != dialog) {
            dialog.dismissDialog();
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        mEtOldPw.addTextChangedListener(pwTextWatcher);

        mBtnNextStep.setOnClickListener(v -> {
            // Sends the text as typed, without the trim that isPasswordValid applies when it
            // counts characters.
            if (null != mEtOldPw && null != mEtOldPw.getText().toString()) {
                presenter.checkLoginPassword(mEtOldPw.getText().toString());
            }
        });

        mIvSeeOldPw.setOnClickListener(v -> {
            // Only the HideReturns instance counts as visible, so any other transformation,
            // including the default password mask, is treated as hidden and switched to visible.
            // The icon changes to match.
            if (mEtOldPw.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                mEtOldPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIvSeeOldPw.setImageResource(R.drawable.display);
            } else {
                mEtOldPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIvSeeOldPw.setImageResource(R.drawable.shut_down);
            }
            // Changing the transformation can move the cursor, so it is put back at the trimmed
            // text length.
            mEtOldPw.setSelection(mEtOldPw.getText().toString().trim().length());
        });

        // The underline under the field takes the highlight color while the field has focus.
        mEtOldPw.setOnFocusChangeListener((v, hasFocus) -> {
            //判断是否获取和失去焦点
            if (hasFocus) {//获取焦点
                mVLinePwd2.setBackgroundColor(ResHelper.getColor(R.color.color_159eff));
            } else {//失去焦点
                mVLinePwd2.setBackgroundColor(ResHelper.getColor(R.color.line));
            }
        });

        mForgetPassword.setOnClickListener(v -> {
            Intent intent = new Intent(this, ModifyLoginPwActivity.class);
            intent.putExtra("from", "login");
            jumpToActivity(intent);
        });

    }

    @Override
    public void initView() {
        super.initView();
        // Created before the listeners can fire, since the next-button click depends on it.
        presenter = new LoginPasswordPresenter(this, this);

        setToolbarTitle(ResHelper.getString(R.string.ubah_kata_sandi_login));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the tip dialog, if one was created, so it does not outlive the activity.
        closeDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_login_pw;
    }

    /**
     * 密码验证失败时弹框提示
     *
     * @param response Response
     */
    public void showTipDialog(CheckLoginPwResponse response) {
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        // The response data is placed into the check_login_pw_tip string as its single format
        // argument.
        String tipText = getString(R.string.check_login_pw_tip, "" + response.getData());
        dialog.showTipDialog(this, R.drawable.remind_img, tipText);
    }

    /**
     * 输入密码是否通过
     *
     * @return Boolean
     */
    public final boolean isPasswordValid() {

        //小于6为验证失败
        return mEtOldPw.getText().toString().trim().length() > 5;
    }


}
