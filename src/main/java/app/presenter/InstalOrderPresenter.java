/*
 * Fetches installment order data and payment guide data for a PayGuideCallback view, each with one
 * request whose whole response goes to the view on STATUS_1010. STATUS_1011 shows the logout
 * dialog, and any other status shows the server message.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.loan.callback.PayGuideCallback;
import app.util.AnalyticsEvents;
import app.util.ResHelper;

import rx.android.schedulers.AndroidSchedulers;

import java.util.Map;

import rx.schedulers.Schedulers;

public class InstalOrderPresenter extends RequestDialogHelper {
    public PayGuideCallback view;

    public InstalOrderPresenter(MBaseActivity activity, PayGuideCallback view) {
        super(activity);
        this.view = view;
    }

    /**
     * Sends only the stored token. The loading dialog is dismissed before the status is checked,
     * so it closes on every reply.
     */
    public void queryInstalOrder(){
        showLoading(ResHelper.getString(R.string.please_wait));
        String token =AppSettings.getToken();
        ApiClient.getInstance().fetchInstalOrder(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(instalOrderResponse -> {
            dismissLoading();
            if (instalOrderResponse.getCode() == AppConfig.STATUS_1010) {
                if (view != null)
                    view.queryInstalOrderSuccess(instalOrderResponse);
            } else if (instalOrderResponse.getCode() == AppConfig.STATUS_1011) {
                activity.showLoginOutDialog();
            } else {
                ResHelper.showMessage(instalOrderResponse.getMsg());
            }
        },this::handleError);
    }


    /**
     * The caller builds the request map, and no token is added here. A failure status also records
     * a repayment-failure analytics event before the message is shown.
     */
    public void getPayGuide(Map<String, Object> map){
        showLoading(ResHelper.getString(R.string.please_wait));
        ApiClient.getInstance().fetchPayGuide(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(payGuideResponse -> {
            dismissLoading();
            if (payGuideResponse.getCode() == AppConfig.STATUS_1010) {
                if (view != null)
                    view.getPayGuideSuccess(payGuideResponse);
            } else if (payGuideResponse.getCode() == AppConfig.STATUS_1011) {
                activity.showLoginOutDialog();
            } else {
                AnalyticsEvents.getInstance().startRepaymentFail();
                ResHelper.showMessage(payGuideResponse.getMsg());
            }
        },this::handleError);
    }
}
