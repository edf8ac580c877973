/*
 * Drives phone verification: sendCode checks and normalises the number, asks the server whether it
 * is registered, and only then requests an SMS code. checkCode sends the typed code back for
 * checking. Both show a wait dialog, do the network work on the io scheduler and report to the
 * CodeCheckCallback on the main thread. sendCode also records the send result in AnalyticsEvents.
 * A phone check that rules out sending becomes a ServerException, so its message reaches the
 * inherited handleError.
 */
package app.presenter;

import android.text.TextUtils;

import com.kd2.yo925.R;
import com.norveto.project.model.exception.ServerException;
import com.norveto.project.model.response.CheckPhoneResponse;
import com.norveto.project.model.response.SendCodeResponse;
import com.norveto.project.model.response.VerifyCodeResponse;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.CodeCheckCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.AnalyticsEvents;
import app.util.ResHelper;
import app.util.ToastHelper;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 手机号验证
 *
 */

public class RegisterCodePresenter extends RequestDialogHelper {

    /**
     * May be null; results are then dropped, though messages and analytics still happen.
     */
    public CodeCheckCallback view;

    public RegisterCodePresenter(MBaseActivity activity, CodeCheckCallback view) {
        super(activity);
        this.view = view;
    }

    /**
     * 发送验证码，及验证，手机号是否存在（注册）
     *
     * @param type 发送场景，区分注册
     */
    public void sendCode(int type, String phone) {
        // Empty or out-of-range numbers return before any dialog is shown, so nothing needs
        // dismissing.
        if (TextUtils.isEmpty(phone)) {
            ResHelper.showMessage(ResHelper.getString(R.string.phone_not_empty));
            return;
        }
        // Length is checked on the raw input, before the leading zero is removed. "081234" passes
        // at 6 characters and is sent as "81234".
        if (phone.length() < 6) {
            ResHelper.showMessage(ResHelper.getString(R.string.correct_mobile_number));
            return;
        } else {
            // Example: a 15-character input is rejected here even if it starts with 0.
            if (phone.length() > 14) {
                ResHelper.showMessage(ResHelper.getString(R.string.correct_mobile_number));
                return;
            }
        }
        // Only one leading zero is removed, so "0081234" becomes "081234".
        if (phone.startsWith("0")) {
            phone = phone.substring(1, phone.length());
        }
        // Read once per call and sent only with the code request, not with the phone check or with
        // checkCode.
        String countryCode = AppSettings.getCountryCode();
        // Shown only after all the input checks above have passed.
        showLoading(ResHelper.getString(R.string.please_wait));
        // params holds only mobile and is for the phone check. param adds countryCode and is for
        // sending the code.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);

        Map<String, Object> param = new HashMap<>();
        param.put("mobile", phone);
        param.put("countryCode", countryCode);

        Observable<CheckPhoneResponse> result = ApiClient.getInstance()
                .checkPhone(params);
        // The check runs on the io thread and the send is chained in flatMap. A code is sent only
        // for FROM_RESET_PASSWORD with 1023 or FROM_REGISTER with 1022. FROM_REGISTER with 1023 fails with
        // phone_has_registered; every other pair fails with the server message. These errors reach
        // handleError, not the lambda below.
        result.subscribeOn(Schedulers.io()).flatMap(new Func1<CheckPhoneResponse, Observable<SendCodeResponse>>() {
            @Override
            public Observable<SendCodeResponse> call(CheckPhoneResponse checkPhoneResponse) {
                // type is the sendCode argument captured by this function; a value that is neither
                // FROM_RESET_PASSWORD nor FROM_REGISTER always takes the last branch.
                int status = checkPhoneResponse.getCode();
                if (type == AppConfig.FROM_RESET_PASSWORD && status == AppConfig.STATUS_1023) {
                    return ApiClient.getInstance().sendVerifyCode(param);
                } else if (type == AppConfig.FROM_REGISTER && status == AppConfig.STATUS_1022) {
                    return ApiClient.getInstance().sendVerifyCode(param);
                } else if (type == AppConfig.FROM_REGISTER && status == AppConfig.STATUS_1023) {
                    // The message is read from resources here, on the io thread, before the error
                    // travels to handleError.
                    return Observable.error(new ServerException(ResHelper.getString(R.string.phone_has_registered)));
                } else {
                    // Example: FROM_RESET_PASSWORD with 1022 lands here and shows whatever message
                    // the phone check returned.
                    return Observable.error(new ServerException(checkPhoneResponse.getMsg()));
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe((SendCodeResponse response) -> {
                    // Runs only when a send request actually completed, so the dialog is closed
                    // before either outcome is reported.
                    dismissLoading();
                    // Any non-1010 send result counts as failure, including 1011; there is no
                    // logout branch here.
                    if (response.getCode() == AppConfig.STATUS_1010) {
                        AnalyticsEvents.getInstance().startRegisterVerificationSuccess();
                        // Analytics is logged before the view is told, and is logged even when
                        // view is null.
                        if (view != null) view.sendCodeSuccess();
                    } else {
                        AnalyticsEvents.getInstance().startRegisterVerificationFail();
                        if (view != null) view.sendCodeFail();
                    }
                }, this::handleError);
    }


    /**
     * 验证码校验
     *
     * @param phone 手机号
     * @param code  验证码
     */
    public void checkCode(String phone, String code) {
        // Only a 5-character code is sent; anything else shows a toast and makes no request. The
        // phone gets the same single leading-zero strip as in sendCode, but no length check.
        if (code.length() == 5) {
            // phone must be non-null because startsWith is called on it directly, and
            // code.length() above needs the same of code.
            if (phone.startsWith("0")) {
                phone = phone.substring(1, phone.length());
            }
            showLoading(ResHelper.getString(R.string.please_wait));
            // Unlike sendCode's param, no countryCode is included.
            Map<String, Object> param = new HashMap<>();
            param.put("mobile", phone);
            param.put("code", code);
            Observable<VerifyCodeResponse> result = ApiClient.getInstance()
                    .fetchVerifyCode(param);
            result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((VerifyCodeResponse response) -> {
                        int status = response.getCode();
                        dismissLoading();
                        // Only 1010 counts as a match; any other code, 1011 included, shows the
                        // server message and leaves the view uncalled.
                        if (status == AppConfig.STATUS_1010) {
                            if (view != null) view.checkCodeSuccess();
                        } else {
                            ResHelper.showMessage(response.getMsg());
                        }
                    }
                    , this::handleError);
        } else {
            // No dialog was shown on this path, so nothing is dismissed.
            ToastHelper.showToast(activity, activity.getString(R.string.verification_code_is_incorrect));
        }
    }

}
