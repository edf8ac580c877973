/*
 * Verifies the user's stored phone number with an SMS code. The send button asks SmsCodePresenter
 * for a code. On success, a tip dialog appears and a countdown starts. A java.util.Timer task
 * feeds an RxJava observable, and each value it emits updates the send button's label and enabled
 * state. The continue button checks the phone and code lengths, then passes both to
 * presenter.checkCode. unsubscribe stops both the subscription and the timer; it runs before each
 * new countdown and in onDestroy, so only one countdown is ever active.
 */
package com.norveto.project.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.ui.base.BaseActivity1;
import com.norveto.project.widget.CodeView;

import app.ui.listener.CheckMobileCodeCountdown;
import app.presenter.SmsCodePresenter;
import app.loan.callback.SendCodeCallback;
import app.util.ToastHelper;
import app.util.ResHelper;
import app.util.FileLogger;
import app.settings.AppSettings;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import rx.schedulers.Schedulers;

public class CheckMobileCodeActivity extends BaseActivity1 implements SendCodeCallback {

    @BindView(R.id.btnSendCode)
    public Button mBtnSendCode;
    @BindView(R.id.tvPhone)
    public TextView mTvPhone;
    @BindView(R.id.codeview)
    public CodeView mCodeview;
    @BindView(R.id.btnContinue)
    public Button mBtnContinue;
    @BindView(R.id.vLinePhone)
    public View mVLinePhone;

    public SmsCodePresenter presenter;
    public ShowDialog dialog;

    // 订阅
    public Subscription subscription;

    // 计时器
    public Timer countdownTimer;

    // 倒计时剩余秒数
    public int countdown = 0;

    public void closeDialog() {
        if (null != dialog) {
            dialog.dismissDialog();
        }
    }

    /**
     * 倒计时
     */
    public final void startCountdown() {
        unsubscribe(); // a countdown still running is stopped first

        // The create block runs on an io thread because of subscribeOn. The timer runs the task
        // right away and then every 1000 ms on its own thread, and observeOn delivers each value
        // on the main thread.
        subscription = Observable.<Integer>create(subscriber -> {
            // 总计等待接收短信时间
            countdown = 120;
            CheckMobileCodeCountdown countdownTask = new CheckMobileCodeCountdown(this, subscriber);
            countdownTimer = new Timer();
            countdownTimer.schedule(countdownTask, 0, 1000);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                            // A null button means the views are already unbound, so the timer is
                            // cancelled. A value above 0 shows, for example, kirim_ulang + "45s"
                            // on a disabled button; 0 restores the label and ends the countdown.
                            // Negative values change nothing.
                            if (null != mBtnSendCode) {
                                if (value > 0) {
                                    mBtnSendCode.setText(this.getString(R.string.kirim_ulang) + String.valueOf(value) + "s");
                                    mBtnSendCode.setEnabled(false);//不可用
                                } else if (value == 0) {
                                    unsubscribe();
                                    mBtnSendCode.setText(ResHelper.getString(R.string.kode_verifikasi));
                                    mBtnSendCode.setEnabled(true);//可用
                                }
                            } else {
                                countdownTimer.cancel();
                            }
                        },
                        throwable -> {
                            // Errors are only logged; the button keeps whatever state it had at
                            // that point.
                            FileLogger.logFine(throwable.getLocalizedMessage());
                        });
    }

    @Override
    public void initListener() {
        super.initListener();

        // The phone number is read from the label filled in initView. Checks run in order: not
        // empty, 6 to 15 characters (for example "0812345" has 7 and passes), and a code of
        // exactly 5 characters. The first failure shows its message and stops.
        mBtnContinue.setOnClickListener(v -> {
            String phone = mTvPhone.getText().toString();
            String code = mCodeview.getPhoneCode().toString();

            if (TextUtils.isEmpty(phone)) {
                ResHelper.showMessage(ResHelper.getString(R.string.phone_not_empty));
                return;
            }
            if (phone.length() < 6 || phone.length() > 15) {
                ResHelper.showMessage(ResHelper.getString(R.string.correct_mobile_number));
                return;
            }
            if (code.length() != 5) {
                ToastHelper.showToast(this, getString(R.string.verification_code_is_incorrect));
                return;
            }

            Map<String, Object> params = new HashMap<>();
            params.put("mobile", phone);
            params.put("code", code);
            presenter.checkCode(params);
        });

        // A successful send reaches sendCodeSuccess, which starts the countdown that disables this
        // button.
        mBtnSendCode.setOnClickListener(v -> {
            if (null != mTvPhone.getText() && null != mTvPhone.getText().toString()) {
                presenter.sendSmsCode(mTvPhone.getText().toString());
            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        // The phone field is filled from AppSettings.getPhone(), which makes it the number
        // checked on continue.
        mTvPhone.setText(AppSettings.getPhone());
        presenter = new SmsCodePresenter(this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribe();
        closeDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_mobile_code;
    }

    /**
     * 发送验证码 失败了
     */
    @Override
    public void sendCodeFail() {
        // Type 1 keeps the default failure text and the error icon.
        setCodeStatus(1);
    }

    /**
     * 发送验证码 成功
     */
    @Override
    public void sendCodeSuccess() {
        // The dialog is shown first, then any running countdown is replaced by a new one.
        setCodeStatus(0);
        startCountdown();
    }

    /**
     * 设置验证状态显示
     */
    public void setCodeStatus(int type) {
        // These defaults apply to every type except 0, so an unknown type also shows the failure
        // text.
        String text = ResHelper.getString(R.string.kode_verifikasi_sms_verifikasi_gagal);
        int id = R.drawable.verification_code_error;
        switch (type) {
            case 0:
                text = ResHelper.getString(R.string.kode_verifikasi_berhasil_dikirim);
                id = R.drawable.upload_success;
                break;
            case 1:
                id = R.drawable.verification_code_error;
                break;
        }

        if (dialog == null) {
            dialog = new ShowDialog();
        }
        if (null != dialog) {
            dialog.showTipDialog(this, id, text);
        }
    }

    public void unsubscribe() {
        // Both fields are nulled after being stopped, so calling this again, or with nothing
        // running, does nothing.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }


}
