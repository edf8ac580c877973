/*
 * Submits the job step of the customer profile and, on success, records locally that
 * authentication step 4 is done. The caller's form map is copied key by key into a request map
 * that also fixes step 4 and submitType job. The reply is handled on the main thread after the
 * waiting dialog closes, and both success and failure record an analytics event.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.SimpleSuccessCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.AnalyticsEvents;
import app.util.ResHelper;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class JobInfoPresenter extends RequestDialogHelper {

    public SimpleSuccessCallback view;

    public JobInfoPresenter(MBaseActivity activity, SimpleSuccessCallback view) {
        super(activity);
        this.view = view;
    }

    /**
     * Only the nine listed keys are read from the form map and other entries are ignored; a
     * missing key puts a null value into the request, since HashMap allows null values.
     */
    public void submitJobInfo(Map<String, String> map) {
        String token = AppSettings.getToken();
        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> params = new HashMap<>();
        params.put("step", 4);
        params.put("submitType", "job");
        params.put("companyName", map.get("companyName"));
        params.put("industryCotagory", map.get("industryCotagory"));
        params.put("companyProvName", map.get("companyProvName"));
        params.put("companyCityName", map.get("companyCityName"));
        params.put("companyAreaName", map.get("companyAreaName"));
        params.put("companyAddressDetail", map.get("companyAddressDetail"));
        params.put("salary", map.get("salary"));
        params.put("contactNumber", map.get("contactNumber"));
        params.put("jobPosition", map.get("jobPosition"));

        ApiClient
                .getInstance()
                .submitCustInformation(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it->{
                    int code = it.getCode();
                    dismissLoading();

                    if (code == AppConfig.CODE_SUCCESS) {
                        if (view != null) {
                            // The view is notified before the saved step is updated, so code that
                            // runs inside onSuccess still sees the previous authentication step.
                            view.onSuccess();
                        }
                        AppSettings.setAuthenticationStep(4);
                        AnalyticsEvents.getInstance().startApply5Success();
                    } else if (code == AppConfig.CODE_LOGIN_OUT) {
                        activity.showLoginOutDialog();
                    } else {
                        // On failure the activity is not finished; the user sees the server
                        // message and the failure event is recorded.
                        ResHelper.showMessage(it.getMsg());
                        AnalyticsEvents.getInstance().startApply5Fail();
                    }
                }, this::handleError);
    }

}
