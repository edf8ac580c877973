/*
 * Password step of login for the phone number passed in the "mobile" extra. The login button sends
 * the MD5 of the trimmed password, the mobile, the current blackBoxToken and two AppConfig
 * constants to LoginPresenter.login. On success the session goes into AppSettings and MainActivity
 * replaces this screen; onError reveals an inline error label. As in LoginActivity, initView
 * requests permissions under code 106, whose grant starts FMAgent, and the string its callback
 * delivers replaces blackBoxToken's initial value. permissionPending keeps onResume from opening
 * the settings prompt while that request is open.
 */
package com.norveto.project.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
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

import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.inter.FMCallback;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.response.CheckPhoneResponse;
import com.norveto.project.model.response.LoginResponse;
import com.norveto.project.ui.base.BaseActivity1;
import com.norveto.project.ui.main.MainActivity;

import app.config.AppConfig;
import app.settings.AppSettings;
import app.presenter.LoginPresenter;
import app.loan.callback.LoginCallback;
import app.util.AnalyticsEvents;
import app.util.Md5Util;
import app.util.PermissionUtils;
import app.util.ResHelper;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity2 extends BaseActivity1 implements LoginCallback {

    @BindView(R.id.tv_phone)
    public TextView mPhone;
    @BindView(R.id.etPwd)
    public EditText mEtPwd;
    @BindView(R.id.vLinePwd)
    public View mVLinePwd;
    @BindView(R.id.ivSeePwd)
    public ImageView mIvSeePwd;
    @BindView(R.id.btnLogin)
    public Button mBtnLogin;
    @BindView(R.id.tv_ForgetPassword)
    public TextView tvForgetPassword;
    @BindView(R.id.tv_pw_error)
    public TextView tvPWError;

    /**
     * Enables the login button only while the trimmed password has at least six characters; it is
     * registered in initView.
     */
    public TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            mBtnLogin.setEnabled(canLogin());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * Read from the intent in initView and sent unchanged with every login, even when it is null.
     */
    public String mobile;
    public LoginPresenter presenter;
    public ShowDialog dialog;
    /**
     * Login sends this initial value if the button is pressed before the FMAgent callback has
     * delivered a token.
     */
    public String blackBoxToken = "blackBox";
    /** True while the permission request from initView waits for the user's answer. */
    public boolean permissionPending;

    @Override
    public void initListener() {

        mEtPwd.setOnFocusChangeListener((view, isFocus) -> {
            if (isFocus) {
                mVLinePwd.setBackgroundColor(ResHelper.getColor(R.color.color_50ca36));
            } else {
                mVLinePwd.setBackgroundColor(ResHelper.getColor(R.color.line));
            }
        });

        // Compares against the HideReturns singleton. Only that exact instance counts as revealed,
        // so any other method, including the one the layout starts with, is treated as masked and
        // the first tap reveals the text.
        mIvSeePwd.setOnClickListener(view -> {
            if (mEtPwd.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                // 显示为密码
                mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIvSeePwd.setImageResource(R.drawable.display);
            } else {
                // 显示为文本
                mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIvSeePwd.setImageResource(R.drawable.shut_down);
            }
            // Puts the cursor back at the end after switching. The trimmed length never exceeds
            // the text length, so the index stays valid, but trailing spaces leave the cursor
            // before them.
            mEtPwd.setSelection(mEtPwd.getText().toString().trim().length());
        });

        // No checks run here; the button is only clickable once passwordWatcher has enabled it.
        mBtnLogin.setOnClickListener(view -> {
            AnalyticsEvents.getInstance().startLogin();
            String pwd = mEtPwd.getText().toString().trim();
            Map<String, Object> params = new HashMap<>();
            // The plain password is not placed in the map, only the hash of its trimmed form.
            params.put("password", Md5Util.md5(pwd));
            // The token is read at click time, so a callback that arrives later affects only later
            // logins.
            params.put("blackBox", blackBoxToken);
            params.put("mobile", mobile);
            params.put("appTypeName", AppConfig.APP_TYPE_NAME);
            params.put("bizeCode", AppConfig.BIZ_CODE);
            // The result comes back through onSuccess, onError, onPasswordError or onLoginOut.
            presenter.login(params);
        });

        tvForgetPassword.setOnClickListener(view -> {
            Intent intent = new Intent(this, ModifyLoginPwActivity.class);
            intent.putExtra("from", "loginOut");
            jumpToActivity(intent);
        });
    }

    @Override
    public void initView() {
        setToolbarTitle(ResHelper.getString(R.string.login));
        mToolbarNavigation.setVisibility(View.VISIBLE);
        mEtPwd.addTextChangedListener(passwordWatcher);
        presenter = new LoginPresenter(this, this);
        mobile = getIntent().getStringExtra("mobile");
        // The phone label is filled only when the extra is present.
        if (mobile != null)
            mPhone.setText(mobile);

        // Same request code 106 and permission set as LoginActivity, in a different order; the
        // flag is set before request() for the same onResume reason.
        PermissionGen request = PermissionGen.with(this);
        request.addRequestCode(106);
        request.permissions(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionPending = true;
        request.request();
    }

    @PermissionSuccess(requestCode = 106)
    public void onPermissionsGranted() {
        permissionPending = false;
        initBlackBox();
    }

    /**
     * Same FMAgent setup as LoginActivity; each callback overwrites blackBoxToken.
     */
    public void initBlackBox() {
        Map<String, Object> options = new HashMap<>();
        options.put(FMAgent.OPTION_DOMAIN, "https://idfp.zenbedex.net");
        options.put(FMAgent.OPTION_BLACKBOX_MAXSIZE, 5120);
        FMAgent.initWithCallback(this, FMAgent.ENV_PRODUCTION, options, new FMCallback() {
            @Override
            public void onEvent(String s) {
                blackBoxToken = s;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_2;
    }

    @Override
    public boolean isNavigationEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeDialog();
    }

    @Override
    public void checkRegister(CheckPhoneResponse response) {

    }

    @Override
    public void onSuccess(LoginResponse response) {
        // Assumes getData() is non-null, and saves the session and login info before leaving.
        AppSettings.saveSession(response.getData().getUserId(), response.getData().getMobile(),
                response.getData().getToken(), response.getData().getCustName());
        AppSettings.setLoginInfo(response.getData().getCustName(), response.getData().getCertId());
        jumpToActivity(MainActivity.class);
        // Finishing removes this screen, so back from MainActivity does not return to the password
        // form.
        finish();
    }

    public void onError() {
        // Nothing in this class hides the label again, so it stays visible after a later retry.
        tvPWError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoginOut() {
        showLoginOutDialog();
    }

    @Override
    public void onPasswordError() {
        showPasswordErrorDialog();
    }

    /**
     * Lazily creates one dialog that is reused and dismissed in onDestroy; both button callbacks
     * are empty.
     */
    public void showPasswordErrorDialog() {
        if (dialog == null) {
            dialog = new ShowDialog();
        }

        if (dialog != null) {
            dialog.showConfirmDialog2(LoginActivity2.this, getString(R.string.info), getString(R.string.password_error_tips),
                    ResHelper.getString(R.string.ok1), new ShowDialog.OnBottomClickListener() {
                        @Override
                        public void positive() {
                        }

                        @Override
                        public void negative() {
                        }
                    });
        }
    }

    /**
     * Same six-character trimmed rule as the phone check in LoginActivity: "abc12" fails and
     * "abc123" passes.
     */
    public final boolean isPasswordValid() {
        return mEtPwd.getText().toString().trim().length() >= 6;
    }

    private boolean canLogin() {
        return isPasswordValid();
    }

    public void closeDialog() {
        if (dialog != null)
            dialog.dismissDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Prompts for app settings on resume while permissions are missing, unless the initView
        // request is still unanswered.
        if (!permissionPending && lacksPermissions(this, PermissionUtils.PERMISSIONS)) {
            showToAppSettingDialog(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Clears the pending flag for any result, and only code 3 goes through the PermissionUtils
        // recheck.
        permissionPending = false;
        if (requestCode == 3) {
            PermissionUtils.checkPermissions(this, PermissionUtils.PERMISSIONS, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    initBlackBox();
                }

                @Override
                public void onDenied(String... permissions) {
                    showToAppSettingDialog(LoginActivity2.this);
                }

                @Override
                public void onNeverAskAgain(String... permissions) {
                    showToAppSettingDialog(LoginActivity2.this);
                }
            });
        }
        // Forwarding for every code is what routes a code 106 grant to onPermissionsGranted.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
