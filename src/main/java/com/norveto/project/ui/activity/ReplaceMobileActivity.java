/*
 * Screen for changing the account's mobile number. The Continue button is enabled only while the
 * phone field has non-blank text. The send button asks SendCodePresenter for a verification code,
 * and its success callback starts a 120-second countdown that locks the send button. The countdown
 * is an Rx Observable whose body schedules a Timer running ReplaceMobileCountdown. Both the
 * Subscription and the Timer are kept in fields, so unsubscribe can stop them early, when the
 * count reaches zero or when the activity is destroyed.
 */
package com.norveto.project.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1;
import com.norveto.project.widget.CodeView;

import app.loan.callback.SendCodeSuccessCallback;
import app.ui.listener.ReplaceMobileCountdown;
import app.presenter.SendCodePresenter;
import app.util.FileLogger;
import app.util.ResHelper;

import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReplaceMobileActivity extends BaseActivity1 implements SendCodeSuccessCallback {

    @BindView(R.id.etPhone)
    public EditText mEtPhone;

    @BindView(R.id.btnSendCode)
    public Button mBtnSendCode;

    @BindView(R.id.vLinePhone)
    public View mVLinePhone;

    @BindView(R.id.codeview)
    public CodeView mCodeview;

    @BindView(R.id.btnContinue)
    public Button mBtnContinue;

    public SendCodePresenter presenter;

    /**
     * Timer and subscription for the countdown that is running. Both are null when no countdown
     * runs.
     */
    public Timer countdownTimer;
    public int countdownSeconds = 0;
    public Subscription subscription;

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(ResHelper.getString(R.string.ubah_no_handphone));

        presenter = new SendCodePresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_replace_mobile;
    }

    @Override
    public void initListener() {
        super.initListener();

        mEtPhone.addTextChangedListener(phoneWatcher);
        mEtPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mVLinePhone.setBackgroundColor(ResHelper.getColor(R.color.color_159eff));
            } else {
                mVLinePhone.setBackgroundColor(ResHelper.getColor(R.color.line));
            }
        });
        mBtnSendCode.setOnClickListener(v -> {
            // The raw field text is sent as typed, without trimming, even though the enable check
            // uses trimmed text.
            presenter.sendVerificationCode(mEtPhone.getText().toString());
        });
        mBtnContinue.setOnClickListener(v -> {

        });

    }

    public TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Re-evaluated after every edit, so a field holding only spaces keeps Continue
            // disabled.
            mBtnContinue.setEnabled(ReplaceMobileActivity.hasPhoneInput(ReplaceMobileActivity.this));

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    public static boolean hasPhoneInput(ReplaceMobileActivity activity) {
        return activity.isPhoneNotEmpty();
    }

    public final boolean isPhoneNotEmpty() {
        // Trimmed length, so "  " counts as empty and " 0812" counts as input.
        return mEtPhone.getText().toString().trim().length() > 0;
    }

    /**
     * The Timer fires once straight away and then every 1000 ms, with ReplaceMobileCountdown
     * pushing values to the subscriber. Values are delivered on the main thread because the
     * handler changes the button. A countdown still running is stopped first.
     */
    public final void startCountdown() {
        unsubscribe();
        subscription = Observable.create((Subscriber<? super Integer> subscriber) -> {
            // Reset inside the Observable body, so each new subscription starts again from 120.
            countdownSeconds = 120;
            TimerTask task = new ReplaceMobileCountdown(this, subscriber);
            countdownTimer = new Timer();
            // The task receives the subscriber, and it is the only source of values for the
            // handler below.
            countdownTimer.schedule(task, 0, 1000);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Integer integer) -> {
                    // The bound button is null after the view binding is released. Then only the
                    // Timer is cancelled, which stops further ticks.
                    if (mBtnSendCode != null) {
                        // A positive value such as 45 disables the button and shows the
                        // kirim_ulang text followed by "45s". Negative values change nothing.
                        if (integer > 0) {
                            mBtnSendCode.setEnabled(false);
                            mBtnSendCode.setText(ReplaceMobileActivity.this.getString(R.string.kirim_ulang) + String.valueOf(integer) + "s");
                        } else if (integer == 0) {
                            // At zero the subscription and Timer are released first, then the
                            // button is enabled and gets its send-code label back.
                            unsubscribe();
                            mBtnSendCode.setEnabled(true);
                            mBtnSendCode.setText(ResHelper.getString(R.string.kode_verifikasi));
                        }
                    } else {
                        countdownTimer.cancel();
                    }
                }, (Throwable throwable) -> {
                    // Errors from the stream are only logged, so the button keeps whatever state
                    // it last had.
                    FileLogger.logFine(throwable.getLocalizedMessage());
                });
    }

    @Override
    public void sendCodeSuccess() {
        startCountdown();
    }

    public void sendCodeFail() {

    }

    /**
     * Cancels both the Rx subscription and the Timer and nulls them. A second call finds nulls and
     * does nothing.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribe();
    }

}
