/*
 * Runs the phone-verification step before a login password change. The send button asks the
 * presenter to check the phone. A registered number comes back through checkRegisterSuccess, which
 * requests an SMS code, and sendCodeSuccess then starts a 120-second resend countdown and shows a
 * tip dialog. An unregistered number instead gets a dialog that offers registration. The continue
 * button submits the entered code with the phone, and checkCodeSuccess opens SetLoginPw2Activity.
 * The countdown and the text watcher share sendEnabled, so typing cannot re-enable the button
 * while a countdown runs.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.ui.base.BaseActivity1;
import com.norveto.project.widget.CodeView;

import app.config.AppConfig;
import app.settings.AppSettings;
import app.ui.listener.ModifyLoginPwCountdown;
import app.presenter.PhoneVerifyPresenter;
import app.loan.callback.VerificationCodeCallback;
import app.util.ResHelper;
import app.util.FileLogger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.Timer;

import rx.schedulers.Schedulers;

public class ModifyLoginPwActivity extends BaseActivity1 implements VerificationCodeCallback {

    public static boolean isPhoneNumberValid(ModifyLoginPwActivity activity) {
        return activity.isPhoneNumberValid();
    }

    @BindView(R.id.vLinePhone)
    public View mVLinePhone;
    @BindView(R.id.btnSendCode)
    public Button mSendCode;
    @BindView(R.id.etPhone)
    public EditText mEtPhone;
    @BindView(R.id.btnContinue)
    public Button mBtnContinue;
    @BindView(R.id.codeview)
    public CodeView mCodeview;

    /**
     * Phone Text Watcher
     */
    public TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The button is enabled only when the length check passes and no countdown is running;
            // for example, 10 characters typed during a countdown still leave it disabled because
            // sendEnabled is false.
            mSendCode.setEnabled(isPhoneNumberValid(ModifyLoginPwActivity.this) && sendEnabled);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any content that does not begin with "8" is wiped, so pasting or prefilling a number
            // with another first character leaves the field empty.
            if (!editable.toString().startsWith("8")) {
                editable.clear();
            }
        }
    };

    // Seconds left in the resend countdown
    public int countdown = 0;

    // Whether the send-code button may be enabled
    public boolean sendEnabled = true;

    /**
     * Created in initView; every presenter call made by the click handlers and callbacks goes
     * through it.
     */
    public PhoneVerifyPresenter modifyPresenter;

    // The phone number needs more than six characters
    public final boolean isPhoneNumberValid() {
        String phone = mEtPhone.getText().toString().trim();

        if (phone.length() > 6) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Set by startCountdown and released by unsubscribe; keeping them lets a new countdown or
     * onDestroy stop the previous one.
     */
    public Timer codeTimer;
    public Subscription subscription;

    /**
     * Starts the resend countdown, ticking once a second
     */
    public final void startCountdown() {
        unsubscribe(); // a countdown still running is stopped first
        // The create block runs once per subscription on an io thread: it resets countdown to 120
        // and schedules the countdown task with no delay and a one-second period, handing it this
        // activity and the emitter. Values it emits are handled on the main thread below.
        subscription = Observable.<Integer>create(emitter -> {
            countdown = 120;
            ModifyLoginPwCountdown timerTask = new ModifyLoginPwCountdown(ModifyLoginPwActivity.this, emitter);
            codeTimer = new Timer();
            codeTimer.schedule(timerTask, 0, 1000);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(num -> {
                    if (mSendCode != null) {
                        if (num > 0) {
                            // A positive value such as 57 shows the resend label followed by "57s"
                            // and keeps both the button and sendEnabled off.
                            mSendCode.setText(getString(R.string.kirim_ulang) + String.valueOf(num) + "s");
                            mSendCode.setEnabled(false);
                            sendEnabled = false;
                        } else if (num == 0) {
                            // Zero ends the countdown: the subscription and timer are released
                            // before the button returns to the code label and is enabled again.
                            // Negative values change nothing.
                            unsubscribe();
                            mSendCode.setText(ResHelper.getString(R.string.kode_verifikasi));
                            mSendCode.setEnabled(true);
                            sendEnabled = true;
                        }
                    } else {
                        // Reached once the views have been unbound; only the timer is stopped
                        // here.
                        codeTimer.cancel();
                    }
                }, (e) -> {
                    FileLogger.logFine(e.getLocalizedMessage());
                });
    }

    /**
     * Each field is nulled after release, so a second call does nothing. It is called before a new
     * countdown, when the countdown reaches zero, and from onDestroy.
     */
    public void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_login_pw;
    }

    @Override
    public void initView() {
        super.initView();
        modifyPresenter = new PhoneVerifyPresenter(this, this);
        setToolbarTitle(ResHelper.getString(R.string.ubah_kata_sandi_login));

        // The launching Intent must carry a "from" string; it is forwarded unchanged to
        // SetLoginPw2Activity on success.
        from = getIntent().getStringExtra("from");

        // When launched from "login", the phone field cannot take focus, so the prefilled number
        // stays as it is.
        if (from.equals("login")) {
            mEtPhone.setFocusable(false);
            mEtPhone.setFocusableInTouchMode(false);
            mEtPhone.setOnClickListener(null);
        }

        // The field is prefilled with AppSettings.getPhone(). Once the watcher is attached,
        // a value not starting with "8" is cleared.
        mEtPhone.setText(AppSettings.getPhone());
    }

    @Override
    public void initListener() {
        super.initListener();
        mEtPhone.addTextChangedListener(phoneWatcher);

        mBtnContinue.setOnClickListener(view -> {
            // Sends the code from the code view together with the phone text as typed, without
            // rechecking its length.
            modifyPresenter.checkCode(mCodeview.getPhoneCode(), mEtPhone.getText().toString());
        });

        // Gaining focus clears the hint and switches the underline to the highlight color. Losing
        // focus restores the plain line and puts the hint back only when the field is empty.
        mEtPhone.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                mEtPhone.setHint("");
                mVLinePhone.setBackgroundColor(ResHelper.getColor(R.color.color_159eff));
            } else {
                mVLinePhone.setBackgroundColor(ResHelper.getColor(R.color.line));
                if (mEtPhone.getText().length() == 0) {
                    mEtPhone.setHint(ResHelper.getString(R.string.phone_number_hint));
                }
            }
        });

        mSendCode.setOnClickListener(view -> {
            if (mSendCode.isEnabled()) {
                modifyPresenter.checkPhone(mEtPhone.getText().toString());
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so the timer does not keep emitting after the activity is gone.
        unsubscribe();
        closeDialog();
    }

    public ShowDialog dialog;
    public String from;

    public void closeDialog() {
        if(dialog != null)
        {
            dialog.dismissDialog();
        }
    }

    @Override
    public void checkRegisterSuccess() {
        // Second step of sending: the SMS code is requested only after the presenter reports the
        // number as registered.
        modifyPresenter.sendCode(mEtPhone.getText().toString());
    }

    @Override
    public void mobileUnregistered() {
        showUnregisteredDialog();
    }

    @Override
    public void sendCodeSuccess() {
        startCountdown();
        setCodeStatus(0);
    }

    @Override
    public void sendCodeFail() {
        setCodeStatus(1);
    }

    @Override
    public void checkCodeSuccess() {
        Intent intent = new Intent(ModifyLoginPwActivity.this, SetLoginPw2Activity.class);
        intent.putExtra("from",from);
        intent.putExtra("mobile", mEtPhone.getText().toString());
        jumpToActivity(intent);
    }

    /**
     * 0 selects the success text and icon; any other value selects the failure pair. A single
     * ShowDialog is created lazily and reused for every tip and custom dialog.
     */
    public void setCodeStatus(int stat) {
        String text;
        int drawable;
        if (stat == 0) {
            text = ResHelper.getString(R.string.kode_verifikasi_berhasil_dikirim);
            drawable = R.drawable.upload_success;
        } else {
            text = ResHelper.getString(R.string.kode_verifikasi_sms_verifikasi_gagal);
            drawable = R.drawable.verification_code_error;
        }
        if(dialog == null)
        {
            dialog = new ShowDialog();
        }
        if (dialog != null) {
            dialog.showTipDialog(this, drawable, text);
        }
    }

    /**
     * Confirming opens RegisterActivity with AppConfig.FROM_REGISTER as "from". Cancelling does
     * nothing.
     */
    public final void showUnregisteredDialog() {
        if(dialog == null)
        {
            dialog = new ShowDialog();
        }
        dialog.showCustomDialog(this, "Perhatian", "Nomor telepon tidak terdaftar, masuk untuk mendaftar sekarang.", ResHelper.getString(R.string.batal), ResHelper.getString(R.string.konfirmasi), new ShowDialog.OnBottomClickListener() {
            @Override
            public void positive() {
                //JumpTo Registered Activity
                Intent intent = new Intent(ModifyLoginPwActivity.this, RegisterActivity.class);
                intent.putExtra("from", AppConfig.FROM_REGISTER);
                jumpToActivity(intent);
            }

            @Override
            public void negative() {

            }
        });
    }
}
