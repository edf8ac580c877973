/*
 * Collects a new login password twice for a phone number passed in by the caller, and sends a
 * register request through RegisterPresenter. On success it opens MainActivity. initView reads the
 * intent extras and asks for location, phone-state and storage permissions. Once those are granted
 * under request code 106, initBlackBox starts FMAgent, whose callback overwrites blackBoxToken,
 * the last argument of the register call. permissionPending ties initView, the permission
 * callbacks and onResume together, so the app-settings dialog waits until the permission request
 * has been answered.
 */
package com.norveto.project.ui.activity;

import android.Manifest;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.inter.FMCallback;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.ui.base.BaseActivity2;
import com.norveto.project.ui.main.MainActivity;

import app.config.AppConfig;
import app.loan.callback.RegisterCallback;
import app.presenter.RegisterPresenter;
import app.util.AnalyticsEvents;
import app.util.PermissionUtils;
import app.util.ResHelper;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import java.util.HashMap;
import java.util.Map;

public class SetLoginPw1Activity extends BaseActivity2 implements RegisterCallback {

    @BindView(R.id.etPwd)
    public EditText mEtPwd;
    @BindView(R.id.etPwd2)
    public EditText mEtPwd2;
    @BindView(R.id.ivSeePwd)
    public ImageView mIvSeePwd;
    @BindView(R.id.ivSeePwd2)
    public ImageView mIvSeePwd2;
    @BindView(R.id.btnRegister)
    public Button mBtnRegister;

    /**
     * Created in initView with this activity as its RegisterCallback, so the register button's
     * handler depends on initView having run.
     */
    public RegisterPresenter presenter;

    public String phone;
    public String invitationCode;
    /**
     * Holds the "from" extra, or 0 when it is absent. It is read only to choose the type code sent
     * with the register request.
     */
    public int source;


    public ShowDialog dialog;
    /**
     * This starting literal is what gets sent if the FMAgent callback has not run yet, for example
     * when permissions were refused or the button is tapped before the callback fires.
     */
    public String blackBoxToken = "tdBlackBox";
    /**
     * True while the permission request from initView waits for the user's answer; onResume
     * leaves the app-settings dialog for after that answer.
     */
    public boolean permissionPending;
    @Override
    public int getLayoutId() {
        return R.layout.activity_set_login_pw1;
    }

    @Override
    public void initData() {
        super.initData();
        AnalyticsEvents.getInstance().startSetingLoginPw();

    }

    @Override
    public void initListener() {
        super.initListener();
        mEtPwd.addTextChangedListener(passwordWatcher);
        mEtPwd2.addTextChangedListener(passwordWatcher);

        // The check compares against the HideReturns singleton by identity. Any other
        // transformation method falls into the else branch, so a tap reveals the text unless it is
        // already being shown through HideReturns.
        mIvSeePwd.setOnClickListener(v -> {
            if (mEtPwd.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                //明文变密文
                mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIvSeePwd.setImageResource(R.drawable.display);
            } else {
                //密文变明文
                mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIvSeePwd.setImageResource(R.drawable.shut_down);
            }
            // Puts the cursor at the end of the text. trim() never gives a length larger than the
            // text, so the index stays in range. With trailing spaces, the cursor stops before
            // them.
            mEtPwd.setSelection(mEtPwd.getText().toString().trim().length());
        });

        mIvSeePwd2.setOnClickListener(v -> {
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

        // The checks run in order: first field empty, second field empty, first field too short,
        // second field too short, then mismatch. Each failure shows one message and stops. Lengths
        // are taken after trim(), so "  abc  " counts as 3 characters.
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

            // Once this check passes, the request is sent. Only a "from" value equal to FROM_REGISTER
            // sends type 10; any other value, including the default 0, sends 20.
            if (!password.equals(password2)) {
                showTipDialog();
                return;
            }
            //请求注册
            presenter.register(source == AppConfig.FROM_REGISTER ? 10 : 20, phone, password, invitationCode, blackBoxToken);
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Each later intent read falls back to null, or 0 for source, when the caller did not
        // supply it.
        presenter = new RegisterPresenter(this, this);
        phone = getIntent().getStringExtra("mPhone");
        invitationCode = getIntent().getStringExtra("invitationCode");
        source = getIntent().getIntExtra("from", 0);
        // setFilters replaces any filters set in the layout. It allows at most 16 characters and
        // adds the emojiFilter() filter.
        mEtPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), emojiFilter()});
        mEtPwd2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), emojiFilter()});
        // The answer comes back through onRequestPermissionsResult, which forwards it to
        // PermissionGen. PermissionGen then calls the method annotated for request code 106.
        PermissionGen permissionRequest = PermissionGen.with(SetLoginPw1Activity.this);
        // The 106 here must match requestCode in the @PermissionSuccess annotation on onPermissionsGranted.
        permissionRequest.addRequestCode(106);
        permissionRequest.permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Set before request() so that an onResume arriving while the system permission prompt is
        // showing does not open the settings dialog.
        permissionPending = true;
        permissionRequest.request();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the mismatch dialog if one was ever created, so it does not outlive the
        // activity.
        closeDialog();
    }

    //注册回调
    @Override
    public void registerSuccess() {
        // finish() removes this screen, so going back from MainActivity does not return to the
        // password form.
        jumpToActivity(MainActivity.class);
        finish();
    }


    /**
     * Both password fields share this watcher, so editing either one re-evaluates the button. It
     * is created in a field initializer, which runs at construction, so it already exists when
     * initListener attaches it.
     */
    public TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mBtnRegister.setEnabled(canSubmit(SetLoginPw1Activity.this));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * A static wrapper around arePasswordsLongEnough. The watcher calls it on every keystroke.
     */
    public static boolean canSubmit(SetLoginPw1Activity activity) {
        return activity.arePasswordsLongEnough();
    }

    public final boolean arePasswordsLongEnough() {
        int pwdLen = mEtPwd.getText().toString().trim().length();
        int pwdLen2 = mEtPwd2.getText().toString().trim().length();
        // "> 5" means at least 6 characters, matching the "< 6" checks in the click handler. For
        // example, trimmed lengths of 5 and 8 give false, and the button stays disabled.
        return pwdLen > 5 && pwdLen2 > 5;
    }

    /**
     * 密码输入不一致对话框
     */
    public void showTipDialog() {
        // The dialog is created on the first mismatch and reused for later ones, which also lets
        // closeDialog find it in onDestroy.
        if (dialog == null) dialog = new ShowDialog();
        dialog.showTipDialog(this, R.drawable.remind_img, getString(R.string.kata_sandi_transaksi_tidak_sama));
    }

    /**
     * 关闭对话框
     */
    public void closeDialog() {
        // Does nothing if no dialog was ever shown.
        if (dialog != null) dialog.dismissDialog();
    }


    public void initBlackBox() {
        Map<String, Object> options = new HashMap<>();
        options.put(FMAgent.OPTION_DOMAIN, "https://idfp.zenbedex.net");
        // 5 * 1024 sets the maximum size option to 5120.
        options.put(FMAgent.OPTION_BLACKBOX_MAXSIZE, 5 * 1024);
        FMAgent.initWithCallback(SetLoginPw1Activity.this, FMAgent.ENV_PRODUCTION, options, new FMCallback() {
            @Override
            public void onEvent(String result) {
                // Whenever this callback runs, the result replaces the starting literal. Only
                // register requests sent after that point carry the FMAgent result.
                blackBoxToken = result;
            }
        });
    }


    @PermissionSuccess(requestCode = 106)
    public void onPermissionsGranted() {
        // Cleared before starting FMAgent so that later resumes go back to checking for missing
        // permissions.
        permissionPending = false;
        initBlackBox();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Cleared for every request code, not only 106.
        permissionPending = false;
        // Only request code 3 re-checks PERMISSIONS here. Either kind of refusal shows
        // the app-settings dialog.
        if (requestCode == 3) {
            // On this path, a grant starts initBlackBox directly rather than through
            // onPermissionsGranted.
            PermissionUtils.checkPermissions(this, PermissionUtils.PERMISSIONS, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    initBlackBox();
                }

                @Override
                public void onNeverAskAgain(String... permissions) {
                    showToAppSettingDialog(SetLoginPw1Activity.this);
                }

                @Override
                public void onDenied(String... permissions) {
                    showToAppSettingDialog(SetLoginPw1Activity.this);
                }
            });
        }
        // Every result is forwarded after the code 3 branch, including code 106, which is how
        // onPermissionsGranted gets called.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume once the permission request is answered, so coming back from
        // settings without granting shows the dialog again.
        if (!permissionPending && lacksPermissions(SetLoginPw1Activity.this, PermissionUtils.PERMISSIONS)) {
            showToAppSettingDialog(SetLoginPw1Activity.this);
        }
    }
}
