/*
 * Loads the user's repayment bill list with the session token and hands it to a
 * TransactionRecordCallback. The wait dialog opens before the request and is closed first thing in
 * the main-thread handler, which then branches on the response code. Errors in the stream go to
 * the inherited handleError.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.model.response.ReimbursementBillResponse;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.TransactionRecordCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.ResHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 交易记录
 *
 */

public class TransactionRecordPresenter extends RequestDialogHelper {


    /**
     * Checked for null before use, so clearing it drops the reply without cancelling the request.
     */
    public TransactionRecordCallback view;

    public TransactionRecordPresenter(MBaseActivity activity, TransactionRecordCallback view) {
        super(activity);
        this.view = view;
    }

    /**
     * Fetches the repayment bill list with the session token. The view hears of it only when the
     * code is 1010 and data is non-null. A 1010 with null data just closes the dialog, with no
     * message or callback.
     */
    public void getTransactionRecord() {
        showLoading(ResHelper.getString(R.string.please_wait));
        String token = AppSettings.getToken();
        // Only the token is sent; there are no paging or filter parameters.
        Observable<ReimbursementBillResponse> result = ApiClient.getInstance()
                .fetchReimbursementBill(token);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((ReimbursementBillResponse response) -> {
                    dismissLoading();
                    if (response.getCode() == AppConfig.STATUS_1010) {
                        if (response.getData() != null) {
                            if (view != null)
                                view.getTransactionRecordSuccess(response);
                        }
                    } else if (response.getCode() == AppConfig.STATUS_1011) {
                        // STATUS_1011 opens the activity's logout dialog. Every other code except
                        // STATUS_1010 shows the server's msg.
                        activity.showLoginOutDialog();
                    } else {
                        ResHelper.showMessage(response.getMsg());
                    }
                }
                , this::handleError);
    }

}
