/*
 * Runs the two requests of the repayment flow and reports both to one PaymentCodeCallback.
 * getPaymentCode asks for a payment code for a chosen bank and payment type, and getPayGuide
 * fetches the data for the repayment guide. Both show the wait dialog, handle the reply on the
 * main thread, and log the same repayment success or fail analytics events. They share no state
 * beyond the view and the activity.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.model.response.PayGuideResponse;
import com.norveto.project.model.response.PaymentCodeResponse;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.PaymentCodeCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.AnalyticsEvents;
import app.util.ResHelper;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 还款
 *
 */

public class PaymentPresenter extends RequestDialogHelper {


    public PaymentCodeCallback view;

    public PaymentPresenter(MBaseActivity activity, PaymentCodeCallback view) {
        super(activity);
        this.view = view;
    }

    /**
     * 获取支付编号
     *
     * @param bankName    银行名称
     */
    public void getPaymentCode(String bankName, String paymentType) {
        // Shows a wait dialog, then requests a payment code for the given bank and payment type,
        // using the stored session token. The handler closes the dialog first. Network errors
        // skip the handler and go to handleError.
        showLoading(ResHelper.getString(R.string.please_wait));
        String token = AppSettings.getToken();
        Map<String, Object> param = new HashMap<>();
        param.put("bankName", bankName);
        param.put("paymentType", paymentType);
        Observable<PaymentCodeResponse> result = ApiClient.getInstance()
                .fetchPaymentCode(token, param);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((PaymentCodeResponse response) -> {
                    dismissLoading();
                    // The success event is logged outside the null check, so it fires even when
                    // view is null. STATUS_1011 logs neither the success nor the fail event.
                    if (response.getCode() == AppConfig.STATUS_1010) {
                        if (view != null)
                            view.getPaymentCodeSuccess(response);
                        AnalyticsEvents.getInstance().startRepaymentSuccess();
                    } else if (response.getCode() == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        AnalyticsEvents.getInstance().startRepaymentFail();
                        ResHelper.showMessage(response.getMsg());
                    }
                }
                , this::handleError);
    }

    /**
     * 获取还款引导页需要的数据
     *
     * @param param 请求参数
     */
    public void getPayGuide(Map<String, Object> param) {
        showLoading(ResHelper.getString(R.string.please_wait));
        // No token is read here; the caller's map goes to fetchPayGuide as it is.
        Observable<PayGuideResponse> result = ApiClient.getInstance()
                .fetchPayGuide(param);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((PayGuideResponse response) -> {
                    dismissLoading();
                    if (response.getCode() == AppConfig.STATUS_1010) {
                        if (view != null)
                            view.getPayGuideSuccess(response);
                        // getPayGuide logs the same argument-less repayment events as
                        // getPaymentCode, so those events alone do not tell the two requests
                        // apart.
                        AnalyticsEvents.getInstance().startRepaymentSuccess();
                    } else if (response.getCode() == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        AnalyticsEvents.getInstance().startRepaymentFail();
                        ResHelper.showMessage(response.getMsg());
                    }
                }
                , this::handleError);
    }


}
