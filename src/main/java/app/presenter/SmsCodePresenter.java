/*
 * Handles two steps of a code check. sendSmsCode asks the server to text a code to a number, and
 * checkCode sends the caller's parameters to verify that code. Both show the wait dialog and
 * handle the reply on the main thread. A verified code is not reported to the callback; instead
 * the activity opens ModifyTransactionPwActivity directly.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.model.response.SendCodeResponse;
import com.norveto.project.model.response.VerifyCodeResponse;
import com.norveto.project.ui.activity.ModifyTransactionPwActivity;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.SendCodeCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.ResHelper;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 验证码
 *
 */

public class SmsCodePresenter extends RequestDialogHelper {


    /**
     * Receives send results only; checkCode never calls it.
     */
    public SendCodeCallback view;

    public SmsCodePresenter(MBaseActivity activity, SendCodeCallback view) {
        super(activity);
        this.view = view;
    }

    public void sendSmsCode(String mobileNumber) {
        // The country code is read from settings at call time, before the empty check. An empty
        // number returns silently, with no message and no dialog.
        String countryCode = AppSettings.getCountryCode();
        if (mobileNumber.isEmpty()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobileNumber);
        params.put("countryCode", countryCode);
        showLoading(ResHelper.getString(R.string.please_wait));
        Observable<SendCodeResponse> result = ApiClient.getInstance()
                .sendVerifyCode(params);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((SendCodeResponse response) -> {
                    int status = response.getCode();
                    dismissLoading();
                    if (status == AppConfig.STATUS_1010) {
                        if (view != null) view.sendCodeSuccess();
                    } else {
                        ResHelper.showMessage(response.getMsg());
                        // Unlike SendCodePresenter, a failure also reaches the view through
                        // sendCodeFail, after the message is shown. This request has no logout
                        // branch.
                        if (view != null) view.sendCodeFail();
                    }
                }
                , this::handleError);
    }

    /**
     * 校验验证码是否正确
     */
    public void checkCode(Map<String, Object> params) {
        showLoading(ResHelper.getString(R.string.please_wait));
        // params is sent as given; this method adds neither the token nor the country code.
        Observable<VerifyCodeResponse> result = ApiClient.getInstance()
                .fetchVerifyCode(params);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((VerifyCodeResponse response) -> {
                    int status = response.getCode();
                    dismissLoading();
                    if (status == AppConfig.STATUS_1010) {
                        // 验证成功 进入设置交易密码页面
                        activity.jumpToActivity(ModifyTransactionPwActivity.class);
                    } else if (status == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        ResHelper.showMessage(response.getMsg());
                    }
                }
                , this::handleError);
    }

}
