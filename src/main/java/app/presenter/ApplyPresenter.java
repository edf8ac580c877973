/*
 * Drives the loan-application screen. Each public method reads the stored token, calls one
 * ApiClient endpoint on the io scheduler and handles the reply on the Android main thread, and all
 * but the OCR query first open a wait dialog. Replies follow one pattern: STATUS_1010 passes the
 * response to the ApplyCallback view if it is set, and STATUS_1011 opens the activity's logout
 * dialog. Other codes show the server message or log an analytics failure event, and transport
 * errors go to the inherited handleError, which also closes the dialog. startApply chooses between
 * starting an application and loading existing customer details, based on stored state.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.ApplyCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.AnalyticsEvents;
import app.util.ResHelper;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class ApplyPresenter extends RequestDialogHelper {

    /**
     * Receives results on the main thread; it may be null, and each success path checks it before
     * calling.
     */
    public ApplyCallback view;

    public ApplyPresenter(MBaseActivity activity, ApplyCallback view) {
        super(activity);
        this.view = view;
    }

    /**
     * An authentication step of 0, or a loan status equal to UNAUTHORIZED, NO_APPLY or TEMP_APPLY,
     * starts an application through submitApplyStart, and any other state fetches customer data
     * through queryCstInfo. For example, step 2 with TEMP_APPLY_STATUS still submits, while step 2
     * with another status queries. Only the submit path uses accessEntrance.
     */
    public void startApply(String accessEntrance){
        int applyStatus = AppSettings.getAuthenticationStep();
        String loanStatus = AppSettings.getLoanStatus();
        if (applyStatus == 0 || loanStatus.equals(AppConfig.UNAUTHORIZED_STATUS) || loanStatus.equals(AppConfig.NO_APPLY_STATUS)) {
            submitApplyStart(accessEntrance);
        }else if (loanStatus.equals(AppConfig.TEMP_APPLY_STATUS)) {
            submitApplyStart(accessEntrance);
        }else{
            queryCstInfo();
        }
    }

    public void queryCstInfo(){
        String token = AppSettings.getToken();
        // showLoading first dismisses any dialog this presenter already holds, so only one wait
        // dialog is tracked at a time.
        showLoading(ResHelper.getString(R.string.please_wait));
        ApiClient.getInstance().fetchCstInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    int result = response.getCode();
                    // The dialog is closed before branching, so it goes away whatever the code is;
                    // on a transport error handleError closes it instead.
                    dismissLoading();
                    if (result == AppConfig.STATUS_1010) {
                        if (null != view){
                            view.queryCstInfoSuccess(response);
                        }
                    } else if (result == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        ResHelper.showMessage(response.getMsg());
                    }
                }, t -> handleError(t));
    }

    /**
     * Starts an application by posting the app name, the stored coordinate strings, a fixed
     * address text and the caller's entrance tag.
     */
    public void submitApplyStart(String accessEntrance){
        String token = AppSettings.getToken();
        showLoading(ResHelper.getString(R.string.please_wait));
        String latitude = AppSettings.getLatitude();
        String longitude = AppSettings.getLongitude();
        if (latitude.equals("0") || longitude.equals("0")) {
            // coordinates are sent unchanged even when unset
        }
        Map<String, Object> params = new HashMap<>();
        // channel carries AppConfig.APP_NAME. lbsDetailAdd is always the same fixed text.
        params.put("channel", AppConfig.APP_NAME);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("lbsDetailAdd", "unkonw");
        params.put("accessEntrance", accessEntrance);
        ApiClient.getInstance().submitApplyStart(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    int result = response.getCode();
                    dismissLoading();
                    if (result == AppConfig.STATUS_1010) {
                        if (null != view){
                            view.submitApplyStart(response);
                        }
                    } else if (result == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        ResHelper.showMessage(response.getMsg());
                    }
                }, t -> handleError(t));
    }

    /**
     * Asks the server to read the document image at imageUrl. It opens no wait dialog, yet
     * dismissLoading in the reply still closes any dialog left open by another request on this
     * presenter. Codes other than 1010 and 1011 show no message; they only log a failure event.
     */
    public void queryOrcDetail(String imageUrl){
        String token = AppSettings.getToken();
        Map<String, Object> ocrParam = new HashMap<>();
        ocrParam.put("ocrImageUrl", imageUrl);
        ApiClient.getInstance().fetchOrcDetail(token,  ocrParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    int result = response.getCode();
                    dismissLoading();
                    if (result == AppConfig.STATUS_1010) {
                        if (null != view){
                            view.queryOrcDetailSuccess(response);
                        }
                        // The success event is logged even when the view is null.
                        AnalyticsEvents.getInstance().startApply1OrcSuccess();
                    } else if (result == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        AnalyticsEvents.getInstance().startApply1OrcFail();
                    }
                }, t -> handleError(t));
    }

    /**
     * The caller's map is posted as the body unchanged, so the caller chooses every key.
     */
    public void submitCustInformation(Map<String, Object> Param){
        String token = AppSettings.getToken();
        showLoading(ResHelper.getString(R.string.please_wait));
        ApiClient.getInstance().submitCustInformation(token,  Param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    int result = response.getCode();
                    dismissLoading();
                    if (result == AppConfig.STATUS_1010) {
                        if (null != view){
                            view.submitCustInformation(response);
                        }
                    } else if (result == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        // Failures both show the server message and log the step-one failure
                        // event.
                        ResHelper.showMessage(response.getMsg());
                        AnalyticsEvents.getInstance().startApply1Fail();
                    }
                }, t -> handleError(t));
    }

    /**
     * The same file string is handed back with the success response, so the view knows which
     * upload finished.
     */
    public void uploadImg(String key, String file){
        String token = AppSettings.getToken();
        showLoading(ResHelper.getString(R.string.please_wait));
        ApiClient.getInstance().uploadSynchronizeFile(token, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    int result = response.getCode();
                    dismissLoading();
                    if (result == AppConfig.STATUS_1010) {
                        if (null != view){
                            view.uploadImgSuccess(response, file);
                        }
                    } else if (result == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        // Here a server-side failure also reaches the view through uploadImgFail,
                        // and a KTP-photo failure event is logged.
                        if (null != view){
                            view.uploadImgFail();
                        }
                        AnalyticsEvents.getInstance().startApply1TakeKtpPhotoFail();
                    }
                }, t -> handleError(t));
    }
}
