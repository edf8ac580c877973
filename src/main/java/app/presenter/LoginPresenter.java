/*
 * Runs the two login-screen requests, a phone registration check and the login itself, and passes
 * their replies to the LoginCallback view. Neither request sends a saved token. Each shows the
 * waiting dialog, calls ApiClient on the io scheduler and handles the reply on the main thread
 * after dismissing the dialog; transport errors go to the inherited handleError.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.LoginCallback;
import app.net.api.ApiClient;
import app.ui.dialog.RequestDialogHelper;
import app.util.AnalyticsEvents;
import app.util.ResHelper;

import rx.android.schedulers.AndroidSchedulers;

import java.util.Map;

import rx.schedulers.Schedulers;

public class LoginPresenter extends RequestDialogHelper {

    public LoginCallback view;

    public LoginPresenter(MBaseActivity activity, LoginCallback view) {
        super(activity);
        this.view = view;
    }

    /**
     * The reply is forwarded whatever its code, so the view alone decides what a registered or
     * unregistered phone means.
     */
    public void checkRegister(Map<String, Object> map) {
        showLoading(ResHelper.getString(R.string.please_wait));
        ApiClient
                .getInstance()
                .checkPhone(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it->{
                    dismissLoading();
                    if (view != null) {
                        view.checkRegister(it);
                    }
                }, this::handleError);
    }


    public void login(Map<String, Object> map) {
        showLoading(ResHelper.getString(R.string.please_wait));
        ApiClient
                .getInstance()
                .login(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it->{
                    dismissLoading();
                    int code = it.getCode();

                    if (code == AppConfig.CODE_SUCCESS) {
                        if (view != null) {
                            view.onSuccess(it);
                        }
                        AnalyticsEvents.getInstance().startLoginSuccess();
                    } else if (code == AppConfig.CODE_LOGIN_OUT) {
                        // Unlike the other presenters, a logout code here goes to the view instead
                        // of opening the activity's login-out dialog.
                        if (view != null) {
                            view.onLoginOut();
                        }
                    } else if (code == AppConfig.CODE_PASSWORD_ERROR) {
                        // A wrong password reaches the view without the server message; only
                        // unrecognized codes display it.
                        if (view != null) {
                            view.onPasswordError();
                        }
                    } else {
                        AnalyticsEvents.getInstance().startLoginFail();
                        ResHelper.showMessage(it.getMsg());
                    }
                }, this::handleError);
    }
}
