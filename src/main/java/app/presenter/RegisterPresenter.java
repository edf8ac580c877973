/*
 * Sends a registration request carrying the MD5 hash of the password. When the server accepts it,
 * the code stores the returned session and login details and then notifies the RegisterCallback.
 * The request runs on the io scheduler and is handled on the main thread; stream errors go to the
 * inherited handleError.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.MBaseActivity;

import app.net.api.ApiClient;
import app.config.AppConfig;
import app.settings.AppSettings;
import app.loan.callback.RegisterCallback;
import app.ui.dialog.RequestDialogHelper;
import app.util.AnalyticsEvents;
import app.util.Md5Util;
import app.util.ResHelper;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends RequestDialogHelper {
    public RegisterCallback callback;

    public RegisterPresenter(MBaseActivity activity, RegisterCallback callback) {
        super(activity);
        this.callback = callback;
    }

    /**
     * Only type 10 sends blackBox and the app identification fields and records register
     * analytics; for other types blackBox is ignored.
     */
    public void register(final int type, final String phone, String pwd, String invitationCode, String blackBox) {
        showLoading(ResHelper.getString(R.string.please_wait));
        // The plain password never goes into the map; only its hash is sent.
        String passwordMd5 = Md5Util.md5(pwd);
        Map<String, Object> mMap = new HashMap<String, Object>();
        mMap.put("mobile", phone);
        mMap.put("type", type);
        mMap.put("password", passwordMd5);
        mMap.put("invitationCode", invitationCode);
        // Type 10 registrations also send device and app identification
        if (type == 10) {
            mMap.put("blackBox", blackBox);
            mMap.put("appTypeName", AppConfig.APP_TYPE_NAME);
            mMap.put("bizeCode", AppConfig.BIZ_CODE);
        }

        ApiClient.getInstance().register(mMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(registerResponse -> {
                    int code = registerResponse.getCode();
                    dismissLoading();
                    if (code == AppConfig.RESPONSE_SUCCESS) {
                        if (type == 10) {
                            AnalyticsEvents.getInstance().startRegisterSuccess();
                        }
                        // The phone stored is the argument passed in, not a value from the
                        // response. The session is saved before registerSuccess, so the callback
                        // can already read the stored token.
                        AppSettings.saveSession(registerResponse.getData().getUserId(), phone,
                                registerResponse.getData().getToken(), registerResponse.getData().getCustName());
                        AppSettings.setLoginInfo(registerResponse.getData().getCustName(),registerResponse.getData().getCertId());
                        if (callback != null) {
                            callback.registerSuccess();
                        }
                    } else {
                        // On a non-success code the only action is the failure event for type 10.
                        // No message is shown and the callback is not called.
                        if (type == 10) {
                            AnalyticsEvents.getInstance().startRegisterFail();
                        }
                    }
                }, this::handleError);
    }
}
