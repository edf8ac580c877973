/*
 * Wraps two bank card requests, one listing cards and one deleting a card; each sends the stored
 * login token and reports to the BankCardCallback view. Both follow the same pattern: show the
 * loading dialog, run the call on the io scheduler and handle the reply on the main thread. Then
 * they dismiss the dialog and branch on STATUS_1010 for success, STATUS_1011 for the logout
 * dialog, and the server message for anything else.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.loan.callback.BankCardCallback;
import app.util.ResHelper;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class BankCardPresenter extends RequestDialogHelper {
    public BankCardCallback view;

    public BankCardPresenter(MBaseActivity activity, BankCardCallback view) {
        super(activity);
        this.view = view;
    }

    /**
     * The whole response object is passed to loadBankCardInfoSuccess; this class reads no card
     * data itself.
     */
    public void loadBankCards() {
        showLoading(ResHelper.getString(R.string.please_wait));
        String token =AppSettings.getToken();
        // Transport errors skip the status branches and go to the inherited handleError.
        ApiClient.getInstance().fetchBankList(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bankListResponse ->{
            int status = bankListResponse.getCode();
            dismissLoading();
            if (status == AppConfig.STATUS_1010) {
                if (view != null)
                    view.loadBankCardInfoSuccess(bankListResponse);
            } else if (status == AppConfig.STATUS_1011) {
                activity.showLoginOutDialog();
            } else {
                ResHelper.showMessage(bankListResponse.getMsg());
            }
        },this::handleError);
    }

    /**
     * bankId is sent unchecked in the body along with the token. Nothing here reloads the list
     * after a successful delete.
     */
    public void deleteBank( String bankId){
        showLoading(ResHelper.getString(R.string.please_wait));
        String token =AppSettings.getToken();
        Map<String, Object> map = new HashMap<>();
        map.put("bankId", bankId);

        ApiClient.getInstance().deleteBank(token, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(baseResponse -> {
                    int status = baseResponse.getCode();
                    dismissLoading();
                    if (status == AppConfig.STATUS_1010) {
                        if (view != null)
                            view.deleteBankSuccess();
                    } else if (status ==AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        ResHelper.showMessage(baseResponse.getMsg());
                    }
                },this::handleError);
    }
}
