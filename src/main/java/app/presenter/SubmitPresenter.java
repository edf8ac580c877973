/*
 * Submits a caller-built map of customer information with the stored token behind a loading
 * dialog. A STATUS_1010 reply calls submitSuccess and STATUS_1011 opens the logout dialog. Any
 * other code shows the server message and logs an analytics failure event.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.SubmitCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.AnalyticsEvents;
import app.util.ResHelper;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubmitPresenter extends RequestDialogHelper {




    public SubmitCallback submitListener;


    public SubmitPresenter(MBaseActivity activity, SubmitCallback listener) {
        super(activity);
        this.submitListener = listener;
    }



    /**
     * params is passed through unchanged; the caller owns its contents and keys.
     */
    public void submitForm(Map<String, Object> params) {
        showLoading(ResHelper.getString(R.string.please_wait));
        String token = AppSettings.getToken();
        ApiClient.getInstance().submitCustInformation(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    final int status = res.getCode();
                    dismissLoading();
                    if (status == AppConfig.STATUS_1010) {
                        if (submitListener != null) submitListener.submitSuccess();
                    } else if (status == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else{
                        ResHelper.showMessage(res.getMsg());
                        // The failure event is recorded only for unrecognised codes, after the
                        // message is shown. Stream errors go to handleError instead and skip it.
                        AnalyticsEvents.getInstance().startApply6Fail();
                    }
                }, this::handleError);
    }



}
