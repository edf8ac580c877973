/*
 * Loads the data for the repayment screens: past orders and the plan returned by
 * fetchSuccessRepayPlan. Both methods have the same shape. Each shows a please-wait dialog, calls
 * the API with the stored token on the io scheduler, then dismisses the dialog on the main thread
 * and branches on the code. STATUS_1010 hands the whole response to RepayPlanCallback, STATUS_1011
 * shows the logout dialog, and other codes show the server message. Stream errors go to
 * handleError.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.model.response.HistoryOrderResponse;
import com.norveto.project.model.response.SuccessRepayPlanResponse;
import com.norveto.project.ui.base.MBaseActivity;

import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.config.AppConfig;
import app.ui.dialog.RequestDialogHelper;
import app.loan.callback.RepayPlanCallback;
import app.util.ResHelper;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class RepayPlanPresenter extends RequestDialogHelper {

    /**
     * Checked for null before each use, so it may be left unset or cleared while a request is
     * still running.
     */
    public RepayPlanCallback view;

    public RepayPlanPresenter(MBaseActivity activity, RepayPlanCallback view) {
        super(activity);
        this.view = view;
    }

    /**
     * Sends nothing but the token; the response object goes to loadHistoryOrder unchanged.
     */
    public void queryHistoryOrders() {
        showLoading(ResHelper.getString(R.string.please_wait));
        String token = AppSettings.getToken();

        ApiClient.getInstance()
                .fetchHistoryOrder(token)
                .subscribeOn(Schedulers.io())
                //回到主线程进行更改UI
                .observeOn(AndroidSchedulers.mainThread())
                //获得回调
                .subscribe((HistoryOrderResponse response) -> {
                            //上一个线程执行完成
                            dismissLoading();
                            if (response.getCode() == AppConfig.STATUS_1010) {
                                if (view != null) {
                                    view.loadHistoryOrder((response));
                                }
                            } else if (response.getCode() == AppConfig.STATUS_1011) {
                                //退出登录
                                activity.showLoginOutDialog();
                            } else {
                                //其他失败
                                ResHelper.showMessage(response.getMsg());
                            }
                        },
                        this::handleError
                );
    }

    /**
     * Runs independently of queryHistoryOrders and likewise sends only the token.
     */
    public void querySuccessRepayPlan() {
        showLoading(ResHelper.getString(R.string.please_wait));
        String token = AppSettings.getToken();
        ApiClient.getInstance()
                .fetchSuccessRepayPlan(token)
                .subscribeOn(Schedulers.io())
                //回到主线程进行更改UI
                .observeOn(AndroidSchedulers.mainThread())
                //获得回调
                .subscribe((SuccessRepayPlanResponse response) -> {
                            // The dialog is dismissed before the code is checked, so it also
                            // closes when the logout dialog or an error message follows.
                            dismissLoading();
                            if (response.getCode() == AppConfig.STATUS_1010) {
                                if (view != null) {
                                    view.loadRepayPlan(response);
                                }
                            } else if (response.getCode() == AppConfig.STATUS_1011) {
                                //退出登录
                                activity.showLoginOutDialog();
                            } else {
                                //其他失败
                                ResHelper.showMessage(response.getMsg());
                            }
                        },
                        this::handleError
                );
    }

}
