/*
 * Validates a mobile number and drives the verification code flow. checkPhone asks whether a
 * number is registered, sendCode requests a code, and checkCode submits the code the user typed.
 * checkPhone and checkCode check the number the same way before any request: it needs 6 to 14
 * characters, and one leading zero is dropped. sendCode sends its number as given, along with the
 * stored country code. Replies are handled on the main thread and go to the
 * VerificationCodeCallback view.
 */
package app.presenter;

import android.text.TextUtils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.loan.callback.VerificationCodeCallback;
import app.util.ResHelper;
import app.util.ToastHelper;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class PhoneVerifyPresenter extends RequestDialogHelper {

    public VerificationCodeCallback view;

    public PhoneVerifyPresenter(MBaseActivity context, VerificationCodeCallback view) {
        super(context);
        this.view = view;
    }

    public void checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ResHelper.showMessage(ResHelper.getString(R.string.phone_not_empty));
            return;
        }
        // The length limits apply before the leading zero is removed, so "081234567890" (12
        // characters) passes and is sent as "81234567890".
        if (phone.length() < 6) {
            ResHelper.showMessage(ResHelper.getString(R.string.correct_mobile_number));
            return;
        }
        if (phone.length() > 14) {
            ResHelper.showMessage(ResHelper.getString(R.string.correct_mobile_number));
            return;
        }
        // the leading zero is not sent to the server
        if (phone.startsWith("0"))
            phone = phone.substring(1, phone.length());
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", phone);
        showLoading(ResHelper.getString(R.string.please_wait));
        ApiClient.getInstance().checkPhone(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(checkPhoneResponse -> {
            int status = checkPhoneResponse.getCode();
            dismissLoading();
            // STATUS_1023 calls checkRegisterSuccess and STATUS_1022 calls mobileUnregistered.
            // There is no STATUS_1011 branch here, so any other code just shows the server
            // message.
            if (status == (AppConfig.STATUS_1023)) {
                if (view != null)
                    view.checkRegisterSuccess();
            } else if (status == AppConfig.STATUS_1022) {
                if (view != null)
                    view.mobileUnregistered();
            } else {
                ResHelper.showMessage(checkPhoneResponse.getMsg());
            }
        }, this::handleError);
    }


    /**
     * No validation or zero stripping happens here; mobile is sent exactly as given.
     */
    public void sendCode(String mobile) {
        String code = AppSettings.getCountryCode();
        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("countryCode", code);
        ApiClient.getInstance().sendVerifyCode(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(sendCodeResponse -> {
            int status = sendCodeResponse.getCode();
            dismissLoading();
            if (status == AppConfig.STATUS_1010) {
                if (view != null)
                    view.sendCodeSuccess();
            } else {
                // Every status other than STATUS_1010 counts as a failure here: the view is told
                // first, then the server message is shown.
                if (view != null)
                    view.sendCodeFail();
                ResHelper.showMessage(sendCodeResponse.getMsg());
            }
        }, this::handleError);
    }


    /**
     * The phone is checked before the code, so a bad number shows the phone message even when the
     * code is also wrong. code must be non-null, because its length is read.
     */
    public void checkCode(String code, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ResHelper.showMessage(ResHelper.getString(R.string.phone_not_empty));
            return;
        }
        if (phone.length() < 6) {
            ResHelper.showMessage(ResHelper.getString(R.string.correct_mobile_number));
            return;
        }
        if (phone.length() > 14) {
            ResHelper.showMessage(ResHelper.getString(R.string.correct_mobile_number));
            return;
        }
        if (phone.startsWith("0"))
            phone = phone.substring(1, phone.length());
        // Only a code of exactly 5 characters is sent; any other length shows a toast and makes no
        // request.
        if (code.length() == 5) {
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("code", code);
            showLoading(ResHelper.getString(R.string.please_wait));
            ApiClient.getInstance().fetchVerifyCode(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(verifyCodeResponse -> {
                int status = verifyCodeResponse.getCode();
                dismissLoading();
                if (status == AppConfig.STATUS_1010) {
                    if (view != null)
                        view.checkCodeSuccess();
                } else if (status == AppConfig.STATUS_1011) {
                    activity.showLoginOutDialog();
                } else {
                    ResHelper.showMessage(verifyCodeResponse.getMsg());
                }
            }, this::handleError);
        } else {
            ToastHelper.showToast(activity, activity.getString(R.string.verification_code_is_incorrect));
        }
    }
}
