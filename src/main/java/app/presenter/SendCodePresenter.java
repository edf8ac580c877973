/*
 * Asks the server to send a verification code to a phone number and tells a
 * SendCodeSuccessCallback when that worked. The request carries the typed number and the stored
 * country code, but no session token. On the main thread, STATUS_1010 calls sendCodeSuccess and
 * every other code shows the server message. There is no logout branch in this handler.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.model.response.SendCodeResponse;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.SendCodeSuccessCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.ResHelper;
import app.util.ToastHelper;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 验证码
 *
 */

public class SendCodePresenter extends RequestDialogHelper {


    public SendCodeSuccessCallback view;

    public SendCodePresenter(MBaseActivity activity, SendCodeSuccessCallback view) {
        super(activity);
        this.view = view;
    }

    /**
     * 提交手机号获取验证码
     *
     * @param phone        电话
     */
    public void sendVerificationCode(String phone) {
        // A null or empty number shows a toast and returns before any request is built.
        if ((phone == null || phone.isEmpty())) {
            ToastHelper.showToast(activity, activity.getString(R.string.masukkan_no));
            return;
        }
        String countryCode = AppSettings.getCountryCode();
        // The phone is sent as typed. Unlike RegisterCodePresenter, no leading zero is removed.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("countryCode", countryCode);
        Observable<SendCodeResponse> result = ApiClient.getInstance()
                .sendVerifyCode(params);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((SendCodeResponse response) -> {
                    int status = response.getCode();
                    dismissLoading();
                    if (status == AppConfig.STATUS_1010) {
                        // The view hears only of success. On failure it gets no callback, and the
                        // user sees only the message.
                        if (view != null) view.sendCodeSuccess();
                    } else {
                        ResHelper.showMessage(response.getMsg());
                    }
                }
                , this::handleError);
    }

}
