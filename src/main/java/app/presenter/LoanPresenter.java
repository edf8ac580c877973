/*
 * Loads the user's current instalment order and loan amount, saves the results to AppSettings and
 * announces them with labels on the default EventBus. loadLoanData needs a stored loan status
 * outside three listed constants, and loadLoanAmount needs a non-empty stored token. Both hand the
 * response to the InstalOrderCallback view when it is set. Other codes lead to the logout flow or
 * a server message, and transport errors go to handleError.
 */
package app.presenter;

import android.content.Intent;

import com.kd2.yo925.R;
import com.norveto.project.model.response.InstalOrderResponse;
import com.norveto.project.model.response.LoanAmountResponse;
import com.norveto.project.ui.activity.LoginActivity;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.events.Label;
import app.loan.callback.InstalOrderCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.ResHelper;

import org.greenrobot.eventbus.EventBus;
import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class LoanPresenter extends RequestDialogHelper {

    /**
     * Optional; each success path checks it for null before calling.
     */
    public InstalOrderCallback view;

    public LoanPresenter(MBaseActivity activity, InstalOrderCallback view) {
        super(activity);
        this.view = view;
    }

    /**
     * Only runs when the stored loan status is none of the unauthorized, temporary-apply or no-apply
     * states. No wait dialog is shown.
     */
    public void loadLoanData() {
        String loanStatus = AppSettings.getLoanStatus();
        if (!loanStatus.equals(AppConfig.UNAUTHORIZED_STATUS) && !loanStatus.equals(AppConfig.TEMP_APPLY_STATUS)  && !loanStatus.equals(AppConfig.NO_APPLY_STATUS)){
            String token = AppSettings.getToken();
            ApiClient.getInstance().fetchInstalOrder(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == AppConfig.STATUS_1010) {
                            InstalOrderResponse.DataBean dataBean = response.getData();
                            // A success reply with no data stops here: nothing is saved, posted or
                            // passed to the view.
                            if (dataBean == null) {
                                return;
                            }
                            // The order's cash loan amount is what gets stored as the loan amount.
                            int loanAmount = dataBean.getCashLoanAmount();
                            if (null != view){
                                // The view is told first, then the value is saved, then the
                                // getLoanDataSuccess label is passed on to the pages that read it.
                                view.queryInstalOrderSuccess(response);
                            }
                            AppSettings.setLoanAmount(loanAmount);
                            // Posted after the amount is saved, so subscribers that read
                            // AppSettings on this label see the new value.
                            EventBus.getDefault().post(new Label("getLoanDataSuccess"));
                        } else if (response.getCode() == AppConfig.STATUS_1011) {
                            activity.showLoginOutDialog();
                        } else {
                            ResHelper.showMessage(response.getMsg());
                        }
                    }, t -> handleError(t));
        }
    }

    /**
     * Fetches the credit amount for CREDIT_TYPE and stores the loan status, amount and day count
     * together.
     */
    public void loadLoanAmount(){
        String token = AppSettings.getToken();
        // With an empty stored token no request is made: the user is sent to LoginActivity, and
        // this activity is finished before any dialog opens.
        if (token.equals("")) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.jumpToActivity(intent);
            activity.finish();
            return;
        }
        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> credit = new HashMap<>();
        // creditType carries the CREDIT_TYPE value.
        credit.put("creditType", AppConfig.CREDIT_TYPE);
        ApiClient.getInstance().fetchLoanAmount(token, credit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissLoading();
                    if (response.getCode() == AppConfig.STATUS_1010) {
                        LoanAmountResponse.DataBean dataBean = response.getData();
                        String Status = dataBean.getLoanStatus();
                        int Amount = dataBean.getCashLoanAmount();
                        int Day = dataBean.getDay();
                        // All three values are saved in one call, then the getSuccess label is
                        // posted, then the view is told, which is the reverse of the order in
                        // loadLoanData.
                        AppSettings.setLoanInfo(Status, Amount, Day);
                        EventBus.getDefault().post(new Label("getSuccess"));
                        if (null != view){
                            view.loadLoanAmount(response);
                        }
                    } else if (response.getCode() == AppConfig.STATUS_1011) {
                        // Unlike loadLoanData, 1011 here opens login directly rather than calling
                        // showLoginOutDialog.
                        activity.jumpToActivity(LoginActivity.class);
                        activity.finish();
                    } else {
                        ResHelper.showMessage(response.getMsg());
                    }
                }, t -> handleError(t));
    }
}
