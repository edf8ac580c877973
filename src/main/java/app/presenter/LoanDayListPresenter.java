/*
 * Queries loan day options for one loan use and delivers them to a LoanDayListCallback. The token
 * is read at call time and the wait dialog is shown before the request. The main-thread handler
 * closes the dialog before it branches on the response code.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.model.response.QueryLoanResponse;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.LoanDayListCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.ResHelper;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoanDayListPresenter extends RequestDialogHelper {


    /**
     * May be null. The success branch checks it, so a cleared view simply drops the reply.
     */
    public LoanDayListCallback view;

    public LoanDayListPresenter(MBaseActivity activity, LoanDayListCallback view) {
        super(activity);
        this.view = view;
    }

    /**
     * Queries loan day options. loanUse is the only parameter and is sent with the session token.
     */
    public void queryLoanDayList(String loanUse) {
        String token = AppSettings.getToken();
        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> param = new HashMap<>();
        param.put("loanUse", loanUse);
        Observable<QueryLoanResponse> result = ApiClient.getInstance()
                .fetchLoan(token, param);
        // subscribeOn moves the network call to the IO scheduler. observeOn brings the result back
        // to the main thread, because the handler touches dialogs and the view. Errors in the
        // stream skip this handler and go to handleError.
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((QueryLoanResponse response) -> {
                    dismissLoading();
                    int status = response.getCode();
                    if (response.getCode() == AppConfig.STATUS_1010) {
                        if (view != null)
                            view.queryLoanDayListSuccess(response);
                    } else if (status == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        ResHelper.showMessage(response.getMsg());
                    }
                }
                , this::handleError);
    }
}
