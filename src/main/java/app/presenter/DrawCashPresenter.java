/*
 * Sends a cash-draw application and a loan-agreement PDF request to the server. Each reply is
 * routed by its result code to the WithdrawCallback view, the hosting activity or an analytics
 * event. Both requests follow the same sequence: show the waiting dialog, read the saved token,
 * run the ApiClient call on the io scheduler, and handle the reply on the Android main thread,
 * where the dialog is dismissed before any branch runs. Transport failures skip the code checks
 * and go to the inherited handleError.
 */
package app.presenter;

import android.content.Intent;

import com.kd2.yo925.R;
import com.norveto.project.model.bean.BorrowAgreementBean;
import com.norveto.project.ui.activity.BorrowFailActivity;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.WithdrawCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.AnalyticsEvents;
import app.util.ResHelper;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class DrawCashPresenter extends RequestDialogHelper {


    /**
     * Receives success and password-error results; it may be null, and every use is guarded, so a
     * missing view just drops that callback.
     */
    public WithdrawCallback view;

    public DrawCashPresenter(MBaseActivity activity, WithdrawCallback view) {
        super(activity);
        this.view = view;
    }


    /**
     * Submits the caller-built application map unchanged along with the token; its keys and values
     * are not checked here.
     */
    public void applyDrawCash(Map<String, Object> map) {
        showLoading(ResHelper.getString(R.string.please_wait));
        String token = AppSettings.getToken();
        ApiClient
                .getInstance()
                .drawCashApplyTrans(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it->{
                    dismissLoading();
                    if (it.getCode() == AppConfig.CODE_SUCCESS) {
                        AnalyticsEvents.getInstance().startWitingPageSucess();
                        if (view != null) {
                            view.drawCashApplyTransSuccess();
                        }
                    } else  if (it.getCode() == AppConfig.CODE_LOGIN_OUT) {
                        activity.showLoginOutDialog();
                    } else if (it.getCode() == AppConfig.CODE_BORROW_PASSWORD_ERROR) {
                        // The activity is finished before the view hears about the wrong password,
                        // so the callback runs while the activity is already finishing.
                        activity.finish();
                        AnalyticsEvents.getInstance().borrowMoneyPasswordFail();
                        if (view != null) {
                            view.passwordError(it);
                        }

                    }else if (it.getCode() == AppConfig.CODE_BORROW_FAIL) {
                        // A borrow failure opens the failure screen but, unlike the other error
                        // paths, leaves the current activity open.
                        Intent intent = new Intent(activity, BorrowFailActivity.class);
                        activity.startActivity(intent);
                    } else {
                        // Any other code records a failed-page event, shows the server's message
                        // and closes the activity.
                        AnalyticsEvents.getInstance().startWitingPageFail();
                        ResHelper.showMessage(it.getMsg());
                        activity.finish();
                    }
                }, this::handleError);
    }

    /**
     * Builds the field list for the agreement PDF and asks the server for the generated file's
     * path; only success reaches the view, and no path is passed on to it.
     */
    public void generateBorrowPdf(BorrowAgreementBean borrowAgreementBean) {
        // Comma-separated values filled into the agreement template
        StringBuilder sb = new StringBuilder();

        // Values are joined with bare commas in a fixed order, 15 in all, with the literal now in
        // positions 9, 10 and 15. A value that itself contains a comma adds an extra field, and a
        // null reference is appended as the text null.
        sb.append(borrowAgreementBean.getNumber());
        sb.append(",");
        sb.append(AppSettings.getPhone());
        sb.append(",");
        sb.append(AppSettings.getCustName());
        sb.append(",");
        sb.append(AppSettings.getKtp());
        sb.append(",");
        sb.append(borrowAgreementBean.getJiebank());
        sb.append(",");
        sb.append(borrowAgreementBean.getJieaccount());
        sb.append(",");
        sb.append(borrowAgreementBean.getBenjin());
        sb.append(",");
        sb.append(borrowAgreementBean.getGuanlicash());
        sb.append(",");
        sb.append("now");
        sb.append(",");
        sb.append("now");
        sb.append(",");
        sb.append(borrowAgreementBean.getPuttime());
        sb.append(",");
        sb.append(borrowAgreementBean.getLixi());
        sb.append(",");
        sb.append(borrowAgreementBean.getRepaymoney());
        sb.append(",");
        sb.append(borrowAgreementBean.getName());
        sb.append(",");
        sb.append("now");
        String paramsStr = sb.toString();

        String token = AppSettings.getToken();

        // The dialog is shown only after the string is built, so an exception from a bean getter
        // is thrown before any dialog appears.
        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> map = new HashMap<>();
        map.put("templateId", 2);
        map.put("fileName", "borrow");
        map.put("paramsStr", paramsStr);
        ApiClient
                .getInstance()
                .queryPdfFilePath(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it->{
                    dismissLoading();
                    if (it.getCode() == AppConfig.CODE_SUCCESS) {
                        if(view != null){
                            view.queryPdfFilePathSuccess();
                        }
                    } else  if (it.getCode() == AppConfig.CODE_LOGIN_OUT) {
                            activity.showLoginOutDialog();
                    } else {
                        // Any code other than success or logout records an analytics event and
                        // shows the server's message, without finishing the activity.
                        AnalyticsEvents.getInstance().startLoanSuccess();
                        ResHelper.showMessage(it.getMsg());
                    }
                }, this::handleError);
    }
}
