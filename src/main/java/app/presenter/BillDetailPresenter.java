/*
 * Runs two order requests keyed by orderNo, a bill detail query and a delay-order cancellation,
 * each behind a loading dialog. Both send a one-entry map, handle the reply on the main thread and
 * branch on the response code. STATUS_1010 goes to the matching BillDetailCallback method,
 * STATUS_1011 opens the activity's logout dialog, and any other code shows the server message.
 * Errors from the stream itself go to the inherited handleError.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.BillDetailCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.AnalyticsEvents;
import app.util.ResHelper;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BillDetailPresenter extends RequestDialogHelper {

    public BillDetailCallback billListener;


    public BillDetailPresenter(MBaseActivity activity, BillDetailCallback listener) {
        super(activity);
        this.billListener = listener;
    }


    public void queryBillDetail(String orderNo) {
        String token = AppSettings.getToken();
        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        ApiClient.getInstance().fetchBillDetail(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    dismissLoading();
                    if (res.getCode() == AppConfig.STATUS_1010) {
                        // billListener is a public field and can be set to null later; in that
                        // case a successful reply is dropped after the loading dialog closes.
                        if (billListener != null) billListener.queryBillDetailSuccess(res);
                    } else if (res.getCode() == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else ResHelper.showMessage(res.getMsg());
                }, this::handleError);
    }


    public void cancelDelayOrder(String orderNo) {
        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // Unlike fetchBillDetail, this call sends no token, only the order number.
        ApiClient.getInstance().cancelDelayOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    dismissLoading();
                    if (res.getCode() == AppConfig.STATUS_1010) {
                        if (billListener != null) billListener.cancelDelayOrderSuccess(res);
                    } else if (res.getCode() == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        // The analytics failure event fires only for an unrecognised response
                        // code. A 1011 logout or a stream error does not record it.
                        AnalyticsEvents.getInstance().startRepaymentFail();
                        ResHelper.showMessage(res.getMsg());
                    }
                }, this::handleError);
    }


}
