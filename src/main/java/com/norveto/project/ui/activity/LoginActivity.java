/*
 * First login screen. It takes a phone number, asks the server whether that number is registered,
 * and then forwards it as the "mobile" extra to either the password screen LoginActivity2 or
 * RegisterActivity. initView builds the LoginPresenter, prefills the number from AppSettings and
 * starts a runtime permission request. Once that request is granted, FMAgent starts, and its
 * callback stores a string in blackBoxToken. permissionPending links that request to onResume,
 * which otherwise shows the app-settings prompt whenever permissions are missing. The presenter
 * answers through the LoginCallback methods, and of those only checkRegister, onLoginOut and
 * onPasswordError act here.
 */
package com.norveto.project.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.inter.FMCallback;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.response.CheckPhoneResponse;
import com.norveto.project.model.response.LoginResponse;
import com.norveto.project.ui.base.BaseActivity2;

import app.config.AppConfig;
import app.settings.AppSettings;
import app.presenter.LoginPresenter;
import app.loan.callback.LoginCallback;
import app.util.AnalyticsEvents;
import app.util.DoubleBackExit;
import app.util.PermissionUtils;
import app.util.ResHelper;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity2 implements LoginCallback {

    @BindView(R.id.etPhone)
    public EditText mEtPhone;
    @BindView(R.id.vLinePhone)
    public View mVLinePhone;
    @BindView(R.id.btnLogin)
    public Button mBtnLogin;
    @BindView(R.id.tv_ForgetPassword)
    public TextView tvForgetPassword;
    @BindView(R.id.scroll_view)
    public NestedScrollView scroll;
    @BindView(R.id.area_code)
    public TextView mAreaCode;

    /**
     * Recomputes the login button state on every edit and wipes any text that does not begin with
     * "8".
     */
    public TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Runs before afterTextChanged, so the button reflects the text even when that text is
            // about to be cleared.
            mBtnLogin.setEnabled(canLogin());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Typing "7" into an empty field leaves it empty, while "81" is kept; only the first
            // character decides.
            if (!editable.toString().startsWith("8")) {
                editable.clear();
            }
        }
    };

    /**
     * Created in initView; checkRegister calls on it before then would fail on null.
     */
    public LoginPresenter presenter;
    /**
     * Created lazily by showPasswordErrorDialog and reused for every later error, then dismissed
     * in onDestroy.
     */
    public ShowDialog dialog;
    /**
     * Written only by the FMAgent callback in initBlackBox, so it stays null until that callback
     * fires.
     */
    public String blackBoxToken;
    /** True while the permission request from initView waits for the user's answer. */
    public boolean permissionPending;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        mEtPhone.addTextChangedListener(phoneWatcher);
        // A filled field keeps the area code visible after losing focus; the hint is restored and
        // the prefix hidden only when the field is empty.
        mEtPhone.setOnFocusChangeListener((view, isFocus) -> {
            if (isFocus) {
                mEtPhone.setHint("");
                mVLinePhone.setBackgroundColor(ResHelper.getColor(R.color.color_50ca36));
                mAreaCode.setVisibility(View.VISIBLE);
            } else {
                mVLinePhone.setBackgroundColor(ResHelper.getColor(R.color.line));
                if (mEtPhone.getText().length() == 0) {
                    mEtPhone.setHint(ResHelper.getString(R.string.phone_number_hint));
                    mAreaCode.setVisibility(View.GONE);
                }
            }
        });

        // Checks run in order: empty, then too short, then one leading zero is stripped; the first
        // failing check shows a message and stops the request.
        mBtnLogin.setOnClickListener(view -> {
            AnalyticsEvents.getInstance().startLogin();
            String mobile = mEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                ResHelper.showMessage(ResHelper.getString(R.string.phone_not_empty));
                return;
            }
            // Matches isPhoneValid, so "81234" (five characters) is rejected here even if the
            // button were enabled.
            if (mobile.length() < 6) {
                ResHelper.showMessage(ResHelper.getString(R.string.correct_mobile_number));
                return;
            }
            // Only the value sent changes: "0812345" goes out as "812345", while the field keeps
            // its text.
            if (mobile.startsWith("0")) {
                mobile = mobile.substring(1, mobile.length());
            }
            Map<String, Object> params = new HashMap<>();
            params.put("mobile", mobile);
            // Nothing is sent back here; the answer arrives asynchronously in checkRegister.
            presenter.checkRegister(params);
        });

        tvForgetPassword.setOnClickListener(view -> {
            Intent intent = new Intent(this, ModifyLoginPwActivity.class);
            intent.putExtra("from", "loginOut");
            jumpToActivity(intent);
        });
    }

    @Override
    public void initView() {
        super.setToolbarTitle(ResHelper.getString(R.string.login));
        presenter = new LoginPresenter(this, this);
        // The handler must be set before any back press reaches onKeyDown, which calls checkExit
        // on the same singleton.
        DoubleBackExit.getInstance().setHandler(new Handler(Looper.getMainLooper()));
        mToolbarNavigation.setVisibility(View.GONE);
        String phone = AppSettings.getPhone();
        // The area code prefix is shown only when a saved phone number exists to prefill the
        // field.
        if (phone != null && !phone.isEmpty() && !phone.equals("")) {
            mAreaCode.setVisibility(View.VISIBLE);
        } else {
            mAreaCode.setVisibility(View.GONE);
        }

        // Strips one leading zero, the same way the click handler does, before the number is
        // shown.
        if (phone.startsWith("0")) {
            phone = phone.substring(1, phone.length());
        }
        mEtPhone.setText(phone);
        // The saved phone is read above before clearSettings runs, so the prefill survives the
        // call.
        AppSettings.clearSettings();

        // Request code 106 pairs this request with onPermissionsGranted. permissionPending is set
        // before request() so the onResume that follows the system dialog does not also open the
        // settings prompt.
        PermissionGen request = PermissionGen.with(this);
        request.addRequestCode(106);
        request.permissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionPending = true;
        request.request();
    }

    /**
     * PermissionGen calls this once all four permissions are granted, after
     * onRequestPermissionsResult forwards the result to it.
     */
    @PermissionSuccess(requestCode = 106)
    public void onPermissionsGranted() {
        permissionPending = false;
        initBlackBox();
    }

    /**
     * Starts FMAgent in the production environment with a domain and a blackbox size limit of
     * 5120. It can run more than once, because both the code 106 grant path and the code 3 grant
     * path call it.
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
        return R.layout.activity_login;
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. The task moves to the background only when checkExit returns
        // true, and the activity is not finished.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (DoubleBackExit.getInstance().checkExit(this)) {
                moveTaskToBack(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Status 1023 leads to the password screen and 1022 to registration; any other code shows the
     * server's message.
     */
    @Override
    public void checkRegister(CheckPhoneResponse response) {
        int code = response.getCode();
        if (code == AppConfig.STATUS_1023){
            // Re-reads the field, so the extra carries the text as typed rather than the
            // zero-stripped value sent to checkRegister.
            String  mobile = mEtPhone.getText().toString().trim();
            Intent intent = new Intent(this,LoginActivity2.class);
            intent.putExtra("mobile",mobile);
            jumpToActivity(intent);
        }else if (code == AppConfig.STATUS_1022){
            String  mobile = mEtPhone.getText().toString().trim();
            Intent intent = new Intent(this,RegisterActivity.class);
            intent.putExtra("from", AppConfig.FROM_REGISTER);
            intent.putExtra("mobile",mobile);
            jumpToActivity(intent);
        }else {
            ResHelper.showMessage(response.getMsg());
        }
    }

    @Override
    public void onSuccess(LoginResponse response) {

    }

    public void onError() {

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
     * One ShowDialog instance is reused across calls, and both of its button callbacks are empty.
     */
    public void showPasswordErrorDialog() {
        if (dialog == null) {
            dialog = new ShowDialog();
        }

        if (dialog != null) {
            dialog.showConfirmDialog2(LoginActivity.this, getString(R.string.info), getString(R.string.password_error_tips),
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

    public void closeDialog() {
        if (dialog != null)
            dialog.dismissDialog();
    }

    /**
     * Trims before counting, so "  81234 " has length 5 and fails, while "812345" passes.
     */
    public final boolean isPhoneValid() {
        return mEtPhone.getText().toString().trim().length() >= 6;
    }

    private boolean canLogin() {
        return isPhoneValid();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the settings prompt on every resume while permissions are missing, except while
        // the initView request is still waiting for an answer.
        if (!permissionPending && lacksPermissions(this, PermissionUtils.PERMISSIONS)) {
            showToAppSettingDialog(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any result, whatever its code, ends the pending state, so later resumes check
        // permissions again.
        permissionPending = false;
        // Only code 3 is rechecked against PermissionUtils.PERMISSIONS: a full grant starts
        // FMAgent, while a denial or never-ask-again opens the settings prompt.
        if (requestCode == 3) {
            PermissionUtils.checkPermissions(this, PermissionUtils.PERMISSIONS, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    initBlackBox();
                }

                @Override
                public void onDenied(String... permissions) {
                    showToAppSettingDialog(LoginActivity.this);
                }

                @Override
                public void onNeverAskAgain(String... permissions) {
                    showToAppSettingDialog(LoginActivity.this);
                }
            });
        }
        // Forwarded for every code. This is how the code 106 result reaches onPermissionsGranted.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

}
