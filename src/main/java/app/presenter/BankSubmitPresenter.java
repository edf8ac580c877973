/*
 * Saves the user's bank details and closes the current screen when the server accepts them.
 * submitBankInfo shows a wait dialog and posts the caller's map with the stored token off the main
 * thread. On the main thread it then finishes the activity on STATUS_1010, opens the logout dialog
 * on STATUS_1011 or shows the server message otherwise, and errors go to handleError.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.BankSubmitCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.ResHelper;

import rx.android.schedulers.AndroidSchedulers;

import java.util.Map;

import rx.schedulers.Schedulers;

public class BankSubmitPresenter extends RequestDialogHelper {

    public BankSubmitPresenter(MBaseActivity activity, BankSubmitCallback view) {
        super(activity);
    }

    public void submitBankInfo(Map<String, Object> bankInfoParam){
        showLoading(ResHelper.getString(R.string.please_wait));
        String token = AppSettings.getToken();
        ApiClient.getInstance().saveUserBank(token, bankInfoParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    int result = response.getCode();
                    dismissLoading();
                    if (result == AppConfig.STATUS_1010) {
                        // Success notifies no view; it ends this screen by finishing the activity.
                        activity.finish();
                    } else if (result == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        ResHelper.showMessage(response.getMsg());
                    }
                }, t -> handleError(t));
    }
}
