/*
 * Uploads two identity images, given as strings, together with the app's type name and business
 * code, and reports only success to the SuccessCallback view. The call runs on the io scheduler
 * with the saved token and is answered on the main thread, where the waiting dialog is closed
 * before the result code is checked. A logout code opens the login-out dialog, and other codes
 * show the server message.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.SuccessCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.ResHelper;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class IdentityUploadPresenter extends RequestDialogHelper {

    public SuccessCallback view;

    public IdentityUploadPresenter(MBaseActivity activity, SuccessCallback view) {
        super(activity);
        this.view = view;
    }

    /**
     * Both strings go into the request exactly as given; this method reads no files and does not
     * check for null or empty values.
     */
    public void uploadIdentityImages(String imgSelf, String imgIdentityFilePath) {

        showLoading(ResHelper.getString(R.string.please_wait));
        String token = AppSettings.getToken();
        Map<String, Object> params = new HashMap<>();
        params.put("imgSelf", imgSelf);
        params.put("imgIdentityFilePath", imgIdentityFilePath);
        params.put("appTypeName", AppConfig.APP_TYPE_NAME);
        params.put("bizeCode", AppConfig.BIZ_CODE);
        ApiClient
                .getInstance()
                .faceComparisonMohe(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it->{
                    int code = it.getCode();
                    dismissLoading();
                    if (code == AppConfig.CODE_SUCCESS) {
                        if(view != null){
                            view.onSuccess();
                        }
                    } else if (code == AppConfig.CODE_LOGIN_OUT) {
                        activity.showLoginOutDialog();
                    } else {
                        // A failure only shows the message and leaves the activity open, so the
                        // upload can be retried from the same screen.
                        ResHelper.showMessage(it.getMsg());
                    }
                }, this::handleError);
    }
}
