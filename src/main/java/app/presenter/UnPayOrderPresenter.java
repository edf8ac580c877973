/*
 * Fetches the user's unpaid order with the saved token and, on success, hands the full reply to
 * the UnpaidOrderCallback view. The call runs on the io scheduler and the reply is handled on the
 * main thread after the waiting dialog is dismissed. A logout code opens the activity's login-out
 * dialog, other codes show the server message, and transport errors go to handleError.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.MBaseActivity;

import app.loan.callback.UnpaidOrderCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.config.AppConfig;
import app.ui.dialog.RequestDialogHelper;
import app.util.ResHelper;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class UnPayOrderPresenter extends RequestDialogHelper {

    /**
     * May be null; the callback use is guarded, so a null view just drops the result.
     */
    public UnpaidOrderCallback view;

    public UnPayOrderPresenter(MBaseActivity activity, UnpaidOrderCallback view) {
        super(activity);
        this.view = view;
    }


    public void queryUnPayOrder() {
        showLoading(ResHelper.getString(R.string.please_wait));
        String token = AppSettings.getToken();
        ApiClient
                .getInstance()
                .fetchUnPayOrder(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it->{
                    dismissLoading();
                    if (it.getCode() == AppConfig.CODE_SUCCESS) {
                        if(view != null){
                            view.queryUnPayOrderSuccess(it);
                        }
                    } else if (it.getCode() == AppConfig.CODE_LOGIN_OUT) {
                        activity.showLoginOutDialog();
                    } else {
                        ResHelper.showMessage(it.getMsg());
                    }
                }, this::handleError);
    }
}
