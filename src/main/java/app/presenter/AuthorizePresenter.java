/*
 * Runs the social and platform authorization step and then submits its result. startOctopusAuth
 * opens an authorization screen through OctopusManager. A successful callback goes to
 * reportAuthTask, which registers the task id with the server and, on success, calls
 * markAuthorized; every failure path ends in handleAuthResult(2, type), which shows a failure
 * dialog. submitAuthorization sends the collected types and uploaded document fields as step 6.
 * markAuthTypes and markAuthorized only ever set facebookAuthorized and linkedinAuthorized to
 * true, so these flags build up across calls and decide which message submitAuthorization shows.
 */
package app.presenter;

import android.app.Activity;

import cn.fraudmetrix.octopus.aspirit.main.OctopusManager;
import cn.fraudmetrix.octopus.aspirit.main.OctopusTaskCallBack;

import cn.fraudmetrix.octopus.aspirit.bean.OctopusParam;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.loan.callback.AuthorizeCallback;
import app.util.AnalyticsEvents;
import app.util.FileLogger;
import app.util.ResHelper;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

public class AuthorizePresenter extends RequestDialogHelper {
    /**
     * Receives the success and failure callbacks; every call on it is guarded by a null check, so
     * a null view just drops the results.
     */
    public AuthorizeCallback authorizeView;


    /**
     * Set true when FACEBOOK appears in a submitted list or when a FACEBOOK task is reported
     * successfully; nothing shown here sets it back to false.
     */
    public boolean facebookAuthorized = false;
    public boolean linkedinAuthorized = false;


    public AuthorizePresenter(MBaseActivity activity, AuthorizeCallback authorizeView) {
        super(activity);
        this.authorizeView = authorizeView;
    }



    /**
     * socailAuthList must be non-null, because markAuthTypes reads its size first. Image fields
     * are copied by key from uploadAuthorizeImageResponseMap, so a missing key is sent as a null
     * value rather than causing a failure.
     */
    public void submitAuthorization(Map<String, String> uploadAuthorizeImageResponseMap, List<String> socailAuthList){
        // The flags must be updated before the size check, because the failure message below reads
        // them.
        markAuthTypes(socailAuthList);

        // at least two authorization sources are required
        if (socailAuthList.size() < 2) {
            // Example: ["GOJEK"] with both flags still false gives the "Identitas Digital"
            // message, while ["FACEBOOK"] sets facebookAuthorized in markAuthTypes and gives the
            // "E-commerce" message. Flags set by earlier calls also count here.
            String msg = (!facebookAuthorized && !linkedinAuthorized) ? "Identitas Digital,Belum diisi" :"E-commerce,Belum diisi" ;
            if (authorizeView != null)
                authorizeView.authorizeFail(R.drawable.unauthorized_img, msg, activity.getString(R.string.unauthorized_str));
            return;
        }

        // The loading dialog opens only after validation, so the early return above leaves nothing
        // to dismiss.
        showLoading(ResHelper.getString(R.string.please_wait));
        String lati =AppSettings.getLatitude();
        String longti = AppSettings.getLongitude();
        if (lati.equals("0") || longti.equals("0")){

        }
        // Example: ["FACEBOOK","GOJEK"] becomes "FACEBOOK,GOJEK".
        String authType =joinAuthTypes(socailAuthList);
        String token =AppSettings.getToken();
        Map<String, Object> map = new HashMap<>();
        map.put("step", 6);
        map.put("submitType", "auth");
        map.put("authType", authType);
        map.put("channel", AppConfig.APP_NAME);
        map.put("longitude",longti );
        map.put("latitude", lati);
        map.put("lbsDetailAdd", "unkonw");
        map.put("creditCardImg", uploadAuthorizeImageResponseMap.get("creditCardImg"));
        map.put("npwpImg", uploadAuthorizeImageResponseMap.get("npwpImg"));
        map.put("npwpName", uploadAuthorizeImageResponseMap.get("npwpName"));
        map.put("npwpAccount", uploadAuthorizeImageResponseMap.get("npwpAccount") );
        map.put("bpjsImg", uploadAuthorizeImageResponseMap.get("bpjsImg"));
        map.put("bpjsName", uploadAuthorizeImageResponseMap.get("bpjsName"));
        map.put("bpjsAccount", uploadAuthorizeImageResponseMap.get("bpjsAccount"));
        map.put("salaryImg", uploadAuthorizeImageResponseMap.get("salaryImg"));
        // The call runs on the io scheduler and its reply is handled on the main thread, so the
        // view and dialogs are touched only from the UI thread. Transport errors skip the status
        // branches and go to the inherited handleError.
        ApiClient.getInstance().submitCustInformation(token, map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseResponse ->{
            int status = baseResponse.getCode();
            dismissLoading();
            if (status == AppConfig.STATUS_1010) {
                // The stored authentication step matches the step value 6 sent in this request.
                AppSettings.setAuthenticationStep(6);
                if (authorizeView != null)
                    authorizeView.submitCustInformationSuccess();
            } else if (status ==AppConfig.STATUS_1011) {
                // A STATUS_1011 reply shows the logout dialog and reports nothing to
                // authorizeView.
                activity.showLoginOutDialog();
            } else {
                ResHelper.showMessage(baseResponse.getMsg());
            }
        },this::handleError);
    }



    /**
     * The activity parameter hides the inherited activity field and is the one handed to
     * getChannel. type names the authorization source, for example "FACEBOOK", and is used for
     * analytics, the task report and failure messages.
     */
    public void startOctopusAuth(Activity activity, String identityCode, String channelCode, final String type){
        // Records the start event for this type before the screen opens; an unknown type records
        // nothing.
        handleAuthResult(1, type);

        // appearance of the Octopus SDK screens
        OctopusManager.getInstance().setNavImgResId(R.drawable.return_img);
        OctopusManager.getInstance().setPrimaryColorResId(R.color.color_50ca36);
        OctopusManager.getInstance().setTitleColorResId(R.color.white);
        OctopusManager.getInstance().setTitleSize(14);



        OctopusManager.getInstance().setShowWarnDialog(true);

        OctopusManager.getInstance().setStatusBarBg(R.color.color_50ca36);
        OctopusParam octopusParam = new OctopusParam();
        // passbackarams carries the user id from settings.
        String passbackarams = AppSettings.getUserId();
        octopusParam.passbackarams = passbackarams;

        octopusParam.identityCode = identityCode;
        // The callback can arrive after this method returns. Code 0 leads to reportAuthTask with
        // the returned taskId; any other code goes straight to the failure dialog without
        // contacting the server.
        OctopusManager.getInstance().getChannel(activity, channelCode, octopusParam, new OctopusTaskCallBack() {
            @Override
            public void onCallBack(int code, String taskId) {
                FileLogger.logTrace("onCallBack: code: " + code + "   taskId: "+taskId);
                if (code == 0) {
                    reportAuthTask(channelCode, taskId, type);
                } else {
                    handleAuthResult(2, type);
                }
            }
        });
    }


    /**
     * Sends channelCode, taskId and type unchanged, together with the stored token and the app
     * type name and business code from AppConfig.
     */
    public void reportAuthTask(String channelCode, String taskId, final String type){
        String token =AppSettings.getToken();
        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> map = new HashMap<>();
        map.put("channelCode", channelCode);
        map.put("taskId", taskId);
        map.put("type", type);
        map.put("appTypeName", AppConfig.APP_TYPE_NAME);
        map.put("bizeCode", AppConfig.BIZ_CODE);

        ApiClient.getInstance().addTaskInfo(token, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reportAuthResponse -> {
                    int status = reportAuthResponse.getCode();
                    dismissLoading();
                    if (status == AppConfig.STATUS_1010) {
                        if (authorizeView != null) {
                            // The view is told first; markAuthorized then sets the Facebook or
                            // LinkedIn flag read by submitAuthorization.
                            authorizeView.authorizeSuccess(type);
                        }

                        markAuthorized(type);
                    } else if (status == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        // Any other status except 1011 is handled as an authorization failure for
                        // this type, the same as a failed SDK callback.
                        handleAuthResult(2, type);
                    }
                }, this::handleError);
    }


    // resultCode 1: authorization started, 2: authorization failed
    public final void handleAuthResult(int resultCode, String type) {
        // Example: type "GRAB" gives "Grab Kegagalan otorisasi". An unrecognized type leaves msg
        // empty, which gives " Kegagalan otorisasi" with a leading space and records no event. A
        // null type throws NullPointerException in the string switch.
        if (resultCode == 2) {
            String msg;

            switch (type) {
                case "OPERATOR":
                    msg = "Operator";
                    AnalyticsEvents.getInstance().startApply7OperatorFail();
                    break;
                case "LINKEDIN":
                    msg = "Linkedin";
                    AnalyticsEvents.getInstance().startApply7LinkedinFail();
                    break;
                case "INSTAGRAM":
                    msg = "Instagram";
                    AnalyticsEvents.getInstance().startApply7InstagramFail();
                    break;
                case "FACEBOOK":
                    msg = "Facebook";
                    AnalyticsEvents.getInstance().startApply7FacebookFail();
                    break;
                case "GOJEK":
                    msg = "GO-Jek";
                    AnalyticsEvents.getInstance().startApply7GoJekFail();
                    break;
                case "TOKOPEDIA":
                    msg = "Tokopedia";
                    AnalyticsEvents.getInstance().startApply7TokopediaFail();
                    break;
                case "LAZADA":
                    msg = "Lazada";
                    AnalyticsEvents.getInstance().startApply7LazadaFail();
                    break;
                case "GRAB":
                    msg = "Grab";
                    AnalyticsEvents.getInstance().startApply7GrabFail();
                    break;
                default:
                    msg = "";
            }

            msg += " Kegagalan otorisasi";
            if (authorizeView != null)
                authorizeView.authorizeFail(R.drawable.authorize_fail_tip, msg, activity.getString(R.string.authorize_fail_str));

        } else if (resultCode == 1) {
            // Only start events are recorded here; an unknown type passes through without any
            // event. Result codes other than 1 and 2 do nothing at all.
            switch (type) {
                case "OPERATOR":
                    AnalyticsEvents.getInstance().startApply7Operator();
                    break;
                case "LINKEDIN":
                    AnalyticsEvents.getInstance().startApply7Linkedin();
                    break;
                case "INSTAGRAM":
                    AnalyticsEvents.getInstance().startApply7Instagram();
                    break;
                case "FACEBOOK":
                    AnalyticsEvents.getInstance().startApply7Facebook();
                    break;
                case "GOJEK":
                    AnalyticsEvents.getInstance().startApply7GoJek();
                    break;
                case "TOKOPEDIA":
                    AnalyticsEvents.getInstance().startApply7Tokopedia();
                    break;
                case "LAZADA":
                    AnalyticsEvents.getInstance().startApply7Lazada();
                    break;
                case "GRAB":
                    AnalyticsEvents.getInstance().startApply7Grab();
                    break;
            }
        }
    }


    /**
     * Called after the server accepts a task. Only LINKEDIN and FACEBOOK change state, by setting
     * the flags that submitAuthorization reads. The other six known types just record a success
     * event, and unknown types are ignored.
     */
    public final void markAuthorized(String type) {
        switch (type) {
            case "OPERATOR":
                AnalyticsEvents.getInstance().startApply7OperatorSuccess();
                break;
            case "LINKEDIN":
                linkedinAuthorized = true;
                AnalyticsEvents.getInstance().startApply7LinkedinSuccess();
                break;
            case "INSTAGRAM":
                AnalyticsEvents.getInstance().startApply7InstagramSuccess();
                break;
            case "FACEBOOK":
                facebookAuthorized = true;
                AnalyticsEvents.getInstance().startApply7FacebookSuccess();
                break;
            case "GOJEK":
                AnalyticsEvents.getInstance().startApply7GoJekSuccess();
                break;
            case "TOKOPEDIA":
                AnalyticsEvents.getInstance().startApply7TokopediaSuccess();
                break;
            case "LAZADA":
                AnalyticsEvents.getInstance().startApply7LazadaSuccess();
                break;
            case "GRAB":
                AnalyticsEvents.getInstance().startApply7GrabSuccess();
                break;
        }
    }

    /**
     * Joins the entries with commas and no spaces. A null list returns null, an empty list returns
     * "", and a null entry is appended as the text "null". Example: ["FACEBOOK","LINKEDIN","GRAB"]
     * gives "FACEBOOK,LINKEDIN,GRAB".
     */
    public static String joinAuthTypes(List<String> socialList) {
        String result = null;

        if (socialList == null) {
            return result;
        }

        StringBuilder strBuilder = new StringBuilder();
        boolean isFirst = true;
        for (String temp : socialList) {
            if (isFirst) {
                isFirst = false;
            } else {
                strBuilder.append(",");
            }
            strBuilder.append(temp);
        }

        return strBuilder.toString();
    }


    /**
     * Sets the flags from a list of chosen types, with no network call or analytics. Only FACEBOOK
     * and LINKEDIN have any effect. Flags are only turned on, so a type left out of a later list
     * stays marked. A null list throws at size(), and a null entry throws in the string switch.
     */
    public void markAuthTypes(List<String> socialList) {
        if (socialList.size() == 0) {
            return;
        }

        for (int i = 0; i < socialList.size(); i++) {
            String type = socialList.get(i);
            switch (type) {
                case "OPERATOR": break;
                case "LINKEDIN":
                    linkedinAuthorized = true;
                    break;
                case "INSTAGRAM": break;
                case "FACEBOOK":
                    facebookAuthorized = true;
                    break;
                case "GOJEK": break;
                case "TOKOPEDIA": break;
                case "LAZADA": break;
                case "GRAB": break;
            }
        }

    }
}
