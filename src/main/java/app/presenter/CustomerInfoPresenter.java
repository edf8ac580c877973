/*
 * Submits customer information and requests a PDF file path, reporting plain success signals to a
 * PdfSubmitCallback. Both methods show a wait dialog, call ApiClient with the stored token on the
 * io scheduler and handle the reply on the main thread. There, STATUS_1010 notifies the view if it
 * is set, STATUS_1011 opens the logout dialog, and other codes show the server message. Transport
 * errors go to the inherited handleError, which also closes the dialog.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.PdfSubmitCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.AnalyticsEvents;
import app.util.ResHelper;

import rx.android.schedulers.AndroidSchedulers;

import java.util.Map;

import rx.schedulers.Schedulers;

public class CustomerInfoPresenter extends RequestDialogHelper {

    public PdfSubmitCallback view;

    public CustomerInfoPresenter(MBaseActivity activity, PdfSubmitCallback view) {
        super(activity);
        this.view = view;
    }

    /**
     * The view is told only that the call succeeded; none of the response data is handed to it.
     */
    public void queryPdfFilePath(Map<String, Object> encodeParam){
        String token = AppSettings.getToken();
        showLoading(ResHelper.getString(R.string.please_wait));
        ApiClient.getInstance().queryPdfFilePath(token, encodeParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissLoading();
                    if (response.getCode() == AppConfig.STATUS_1010) {
                        if (null != view){
                            view.queryPdfFilePathSuccess();
                        }
                    } else if (response.getCode() == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        ResHelper.showMessage(response.getMsg());
                    }
                }, t -> handleError(t));
    }

    /**
     * Uses the same endpoint as ApplyPresenter.submitCustInformation and logs the same failure
     * event as there, but the view gets a success call with no arguments.
     */
    public void submitCustInformation(Map<String, Object> loanParam){
        String token = AppSettings.getToken();
        showLoading(ResHelper.getString(R.string.please_wait));
        ApiClient.getInstance().submitCustInformation(token,  loanParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    int result = response.getCode();
                    dismissLoading();
                    if (result == AppConfig.STATUS_1010) {
                        if (null != view){
                            view.submitCustInformationSuccess();
                        }
                    } else if (result == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        ResHelper.showMessage(response.getMsg());
                        AnalyticsEvents.getInstance().startApply1Fail();
                    }
                }, t -> handleError(t));
    }
}
