/*
 * Fetches the user's auth status with the stored token behind a loading dialog and passes the
 * response to the AuthStatusCallback.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.MBaseActivity;

import app.loan.callback.AuthStatusCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.ResHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthStatusPresenter extends RequestDialogHelper {


    public AuthStatusCallback authListener;


    public AuthStatusPresenter(MBaseActivity activity, AuthStatusCallback listener) {
        super(activity);
        this.authListener = listener;
    }


    public void checkAuthStatus() {
        showLoading(ResHelper.getString(R.string.please_wait));
        String token = AppSettings.getToken();
        // Network work runs on an IO thread and the result comes back on the main thread. The
        // response code is not checked here, so every response reaches the listener.
        ApiClient.getInstance().fetchAuthStatus(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    dismissLoading();
                    if (authListener != null) authListener.checkAuthStatusSuccess(res);
                }, this::handleError);
    }


}
