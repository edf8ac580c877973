/*
 * Collects a phone number and an SMS code for registration or password reset, then passes both to
 * SetLoginPw1Activity. The phone watcher enables the send button only for a long enough number
 * while canResendCode holds. The presenter sends and checks codes and reports back through the
 * CodeCheckCallback methods, and a successful send starts a Timer-driven countdown seeded at 120
 * that keeps the button disabled. subscription and countdownTimer hold the running countdown and
 * are released together by unsubscribe, which onDestroy and each new countdown call. The agreement
 * checkbox turns the continue button on or off, and the button validates the form before checking
 * the code.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.ui.base.BaseActivity2;
import com.norveto.project.widget.PassWoedText;
import com.trello.rxlifecycle.ActivityEvent;

import app.config.AppConfig;
import app.settings.AppSettings;
import app.loan.callback.CodeCheckCallback;
import app.presenter.RegisterCodePresenter;
import app.events.EventBus;
import app.ui.listener.RegisterCountdown;
import app.util.AnalyticsEvents;
import app.util.FileLogger;
import app.util.ResHelper;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.Timer;

import rx.schedulers.Schedulers;

/**
 * 注册输入手机号
 */

public class RegisterActivity extends BaseActivity2 implements CodeCheckCallback {
    /**
     * Created in initView; the click listeners call it, so they must not fire before initView has
     * run.
     */
    public RegisterCodePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    //顶部题目
    @BindView(R.id.page_title)
    public TextView mPageTitle;
    //电话号
    @BindView(R.id.etPhone)
    public EditText mEtPhone;
    //电话号码下面的条
    @BindView(R.id.vLinePhone)
    public View mVLinePhone;

    //验证码
    @BindView(R.id.etVerifyCode)
    public PassWoedText mEtVerifyCode;

    //发送验证码按钮
    @BindView(R.id.btnSendCode)
    public Button mBtnSendCode;
    //继续按钮
    @BindView(R.id.btnContinue)
    public Button mBtnContinue;
    //协议
    @BindView(R.id.cb_service_agreement)
    public CheckBox mCbServiceAgreement;


    @BindView(R.id.service_agreement)
    public TextView mServiceAgreement;


    /**
     * Read from the from extra in initView, with 0 as the default; it picks the button label and
     * the analytics call, and it is passed to the presenter and to SetLoginPw1Activity.
     */
    public int fromType = 0;

    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // canResendCode keeps the button off while a countdown runs, even when the number is
            // valid.
            mBtnSendCode.setEnabled(isActivityPhoneValid(RegisterActivity.this) && canResendCode);
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Any text that does not start with 8 is wiped; for example, typing 0 as the first
            // digit empties the field.
            if (!s.toString().startsWith("8")) {
                s.clear();

            }

        }
    };

    public static boolean isActivityPhoneValid(RegisterActivity registerActivity) {

        return registerActivity.isPhoneLengthValid();

    }

    /**
     * Example: phone 81234567 (8 characters after trim) with code 12345 passes; 812345 fails
     * because the length must be more than 6, and a 4- or 6-digit code fails because exactly 5
     * digits are needed.
     */
    public final boolean isFormValid() {
        int phoneLength = mEtPhone.getText().toString().trim().length();
        int verifyCodeLength = mEtVerifyCode.getPsw().trim().length();
        return phoneLength > 6 && verifyCodeLength == 5;
    }

    //检查电话号字符
    public final boolean isPhoneLengthValid() {
        int phoneLength = mEtPhone.getText().toString().trim().length();
        return phoneLength > 6;
    }


    /**
     * Starts true so the first send is allowed; it goes false while remaining seconds are shown
     * and true again when the countdown reaches 0.
     */
    public boolean canResendCode = true;
    public ShowDialog dialog;

    public void closeDialog() {
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    public Subscription subscription;

    @Override
    public void initListener() {
        mEtPhone.addTextChangedListener(phoneTextWatcher);


        //电话号码框状态变化
        mEtPhone.setOnFocusChangeListener((v, hasFocus) -> {
            // The hint is removed on focus and put back on blur only if the field is still empty.
            if (hasFocus) {
                mEtPhone.setHint("");
                mVLinePhone.setBackgroundColor(ResHelper.getColor(R.color.color_50ca36));

            } else {
                mVLinePhone.setBackgroundColor(ResHelper.getColor(R.color.line));
                //如果没有输入，填充hint
                if (mEtPhone.getText().length() == 0) {
                    mEtPhone.setHint(ResHelper.getString(R.string.phone_number_hint));
                }


            }
        });

        //------------------------------点击事件---------------------------

        //验证码按钮
        mBtnSendCode.setOnClickListener(v -> {
            if (mBtnSendCode.isEnabled()) {
                // The raw, untrimmed phone text is sent together with fromType.
                presenter.sendCode(fromType, mEtPhone.getText().toString());
            }
        });


        //继续按钮
        mBtnContinue.setOnClickListener(v -> {
            if (isFormValid()) {
                //校验验证码
                presenter.checkCode(mEtPhone.getText().toString(), mEtVerifyCode.getPsw());
            } else {


                // Any invalid form, including a phone that is too short, shows this same
                // wrong-code message.
                ResHelper.showMessage(ResHelper.getString(R.string.verification_code_is_incorrect));
            }
        });


        mCbServiceAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    mBtnContinue.setEnabled(true);
                } else {
                    mBtnContinue.setEnabled(false);
                }
            }
        });


        //协议
        mServiceAgreement.setOnClickListener(v -> {
            // The path is appended directly, so getWebUrl() must end with a slash.
            jumpToWebViewActivity(AppSettings.getWebUrl() + "static/policy.html", "Privacy Policy");

        });
    }


    @Override
    public void initView() {
        super.initView();
        presenter = new RegisterCodePresenter(this, this);
        fromType = getIntent().getIntExtra("from", 0);


        String mobile = getIntent().getStringExtra("mobile");

        // A null extra leaves the field with its laid-out content.
        if (mobile != null) {
            mEtPhone.setText(mobile);
        }

        // Only FROM_REGISTER records the registration-start analytics event; FROM_REGISTER and FROM_RESET_PASSWORD
        // share the same button label.
        if (fromType == AppConfig.FROM_REGISTER) {

            AnalyticsEvents.getInstance().startRegister();
            mBtnContinue.setText(ResHelper.getString(R.string.selanjutnya));
        } else {
            if (fromType == AppConfig.FROM_RESET_PASSWORD) {
                mBtnContinue.setText(ResHelper.getString(R.string.selanjutnya));
            }
        }


        // event code 16 clears the verification code input
        EventBus.SubscriptionBuilder builder = EventBus.forActivity(this);
        builder.setCode(16);
        // Bound to DESTROY, so the subscription ends with the activity; the empty error handler
        // drops any error.
        builder.setActivityEvent(ActivityEvent.DESTROY);
        builder.setOnNext(event -> {
            mEtVerifyCode.clearText();

        });
        builder.setOnError(throwable -> {

        });
        builder.subscribe();
        // Runs on the text already set by the layout; see highlightAgreementLink for its length
        // rule.
        highlightAgreementLink();


    }


    @Override
    public void checkCodeSuccess() {

        // The phone and code go on as entered, with an empty invitationCode and the same from
        // value.
        Intent intent = new Intent(this, SetLoginPw1Activity.class);
        intent.putExtra("mPhone", mEtPhone.getText().toString());
        intent.putExtra("mCode", mEtVerifyCode.getPsw());
        intent.putExtra("invitationCode", "");
        intent.putExtra("from", fromType);
        jumpToActivity(intent);


    }


    /**
     * Created by CountdownOnSubscribe and cancelled by unsubscribe, or by the subscriber once
     * mBtnSendCode is gone.
     */
    public Timer countdownTimer;
    /**
     * Starts at 0 and is reset to 120 each time a countdown subscribes.
     */
    public int countdownSeconds = 0;

    public final void startCountdown() {
        unsubscribe(); // a countdown still running is stopped first


        // The OnSubscribe runs on an io thread, so the Timer is created there, while values arrive
        // on the main thread where the button can be changed.
        subscription = Observable.create(new CountdownOnSubscribe())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    if (mBtnSendCode != null) {
                        // Example: a value of 97 disables the button and shows the resend_after
                        // text followed by 97s; 0 ends the subscription and re-enables the button;
                        // a negative value changes nothing.
                        if (integer > 0) {
                            mBtnSendCode.setEnabled(false);
                            mBtnSendCode.setText(ResHelper.getString(R.string.resend_after) + String.valueOf(integer) + "s");
                            canResendCode = false;
                        } else if (integer == 0) {
                            unsubscribe();
                            mBtnSendCode.setEnabled(true);
                            mBtnSendCode.setText(ResHelper.getString(R.string.kirim_kode));
                            canResendCode = true;
                        }
                    } else {
                        // views are gone, stop the countdown
                        countdownTimer.cancel();
                    }
                }, throwable -> {
                    // Errors are only logged, and the button keeps whatever state the last value
                    // gave it.
                    FileLogger.logFine(throwable.getLocalizedMessage());
                });
    }


    /**
     * Each subscription starts its own Timer with no delay and a 1000 ms period, and stores it in
     * countdownTimer so unsubscribe can cancel it.
     */
    private class CountdownOnSubscribe implements Observable.OnSubscribe<Integer> {
        @Override
        public void call(final Subscriber<? super Integer> subscriber) {
            countdownSeconds = 120;
            RegisterCountdown callback = new RegisterCountdown(RegisterActivity.this, subscriber);
            countdownTimer = new Timer();
            countdownTimer.schedule(callback, 0, 1000);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running countdown and its timer, then dismisses the tip dialog.
        unsubscribe();
        closeDialog();


    }

    /**
     * Failure only shows the failure tip and leaves canResendCode unchanged; success also starts
     * the countdown.
     */
    @Override
    public void sendCodeFail() {
        setCodeStatus(1);

    }

    @Override
    public void sendCodeSuccess() {
        setCodeStatus(0);
        startCountdown();
    }


    public void setCodeStatus(int code) {

        String tipText;
        int tipImage;

        // 0 means success; any other code, such as the 1 from sendCodeFail, shows the failure
        // image and text.
        if (code == 0) {
            tipText = ResHelper.getString(R.string.kode_verifikasi_berhasil_dikirim);
            tipImage = R.drawable.upload_success;
        } else {
            tipText = ResHelper.getString(R.string.kode_verifikasi_sms_verifikasi_gagal);
            tipImage = R.drawable.verification_code_error;
        }
        // The dialog is created once and reused for every tip.
        if (dialog == null) {
            dialog = new ShowDialog();

        }
        if (dialog != null) {
            dialog.showTipDialog(this, tipImage, tipText);
        }


    }


    /**
     * Both fields are cleared after being stopped, so a second call does nothing.
     */
    public void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }


    /**
     * Colors the last 19 characters of the agreement text; the text must have at least 19
     * characters, or setSpan gets a negative start and throws. Example: with 60 characters, the
     * span covers indices 41 up to 60.
     */
    public final void highlightAgreementLink() {

        SpannableStringBuilder privacySpannableString = new SpannableStringBuilder(mServiceAgreement.getText().toString());

        ForegroundColorSpan termForegroundColorSpan = new ForegroundColorSpan(ResHelper.getColor(R.color.color_FFFC520F));
        privacySpannableString.setSpan(termForegroundColorSpan, mServiceAgreement.getText().length() - 19, mServiceAgreement.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mServiceAgreement.setText(privacySpannableString);

    }


}
