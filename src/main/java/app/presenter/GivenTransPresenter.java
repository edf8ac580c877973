/*
 * Fetches the user's transactions with a fixed status filter and, on success, hands the whole
 * reply to the GivenTransQueryCallback view. The request carries the saved token and user id, runs
 * on the io scheduler and is handled on the main thread after the waiting dialog is dismissed. A
 * logout code opens the activity's login-out dialog, other codes show the server message, and
 * transport errors go to handleError.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.GivenTransQueryCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.ResHelper;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class GivenTransPresenter extends RequestDialogHelper {
    public GivenTransQueryCallback view;

    public GivenTransPresenter(MBaseActivity activity, GivenTransQueryCallback view) {
        super(activity);
        this.view = view;
    }

    public void queryGivenTrans() {
        showLoading(ResHelper.getString(R.string.please_wait));
        String token = AppSettings.getToken();

        final String userId = AppSettings.getUserId();
        Map<String,Object> params = new HashMap<>();
        params.put("userId", userId);
        // The status is sent as the two-character string "04", so the leading zero is kept.
        params.put("transStatus", "04");
        ApiClient
                .getInstance()
                .fetchGivenTrans(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it->{
                    dismissLoading();
                    if (it.getCode() == AppConfig.CODE_SUCCESS) {
                        if(view != null){
                            view.queryGivenTransSuccess(it);
                        }
                    } else  if (it.getCode() == AppConfig.CODE_LOGIN_OUT) {
                        activity.showLoginOutDialog();
                    } else {
                        ResHelper.showMessage(it.getMsg());
                    }

                }, this::handleError);
    }
}
