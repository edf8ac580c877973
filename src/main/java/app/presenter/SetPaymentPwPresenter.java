/*
 * Submits the pay password as step 3 of the customer-information flow. The password is hashed with
 * Md5Util and sent with the token in a step-3 request with submitType "password". The request runs
 * on the io scheduler and the reply is handled on the main thread. A 1010 reply logs success,
 * stores authentication step 3 in AppSettings and notifies the view. 1011 opens the logout dialog,
 * and anything else logs failure and shows the server message.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.MBaseActivity;

import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.config.AppConfig;
import app.ui.dialog.RequestDialogHelper;
import app.loan.callback.CustInfoSubmitCallback;
import app.util.AnalyticsEvents;
import app.util.ResHelper;
import app.util.Md5Util;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class SetPaymentPwPresenter extends RequestDialogHelper {
    /**
     * May be null; the stored step and the analytics event are still written on success.
     */
    public CustInfoSubmitCallback view;

    public SetPaymentPwPresenter(MBaseActivity activity, CustInfoSubmitCallback view) {
        super(activity);
        this.view = view;
    }

    public void submitCustInformation(String password) {

        password = Md5Util.md5(password);
        String token = AppSettings.getToken();

        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> param = new HashMap<>();
        param.put("step", 3);
        param.put("submitType", "password");
        param.put("payPassward", password);

        ApiClient.getInstance()
                .submitCustInformation(token, param)
                //根据传入的参数在相应的阶段进行切换（不能在两个线程中同时切换），得到一个子线程
                .subscribeOn(Schedulers.io())
                //回到主线程进行更改UI操作
                .observeOn(AndroidSchedulers.mainThread())
                //获得回调
                .subscribe(response -> {
                            //上一个线程执行完成
                            int code = response.getCode();
                            // Closed before branching, so every server code dismisses the dialog;
                            // request errors bypass this lambda and go to handleError.
                            dismissLoading();
                            if (code == AppConfig.STATUS_1010) {
                                AnalyticsEvents.getInstance().contactSavedSuccess();
                                // Stored before the view is notified, so anything the view opens
                                // next already sees step 3.
                                AppSettings.setAuthenticationStep(3);
                                //密码验证成功
                                if (null != view) {
                                    view.submitCustInformationSuccess();
                                }
                            } else if (code == AppConfig.STATUS_1011) {
                                //退出登录
                                activity.showLoginOutDialog();
                            } else {
                                //其他失败
                                AnalyticsEvents.getInstance().contactSavedFail();
                                ResHelper.showMessage(response.getMsg());
                            }
                        },

                        this::handleError
                );
    }
}
