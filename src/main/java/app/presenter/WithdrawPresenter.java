/*
 * Drives the withdrawal flow: loading the user's bank cards, checking the payment password, and
 * drawing funds to a chosen card, with results sent to the BankListCallback view. Both password
 * requests hash the entered password with Md5Util before building the request and send it under
 * the key payPassward. Every request uses the saved token, shows the waiting dialog, runs on the
 * io scheduler and is handled on the main thread after the dialog closes; transport errors go to
 * the inherited handleError.
 */
package app.presenter;

import android.content.Intent;

import com.kd2.yo925.R;
import com.norveto.project.model.response.BankListResponse;
import com.norveto.project.ui.activity.WithdrawFailActivity;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.BankListCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.Md5Util;
import app.util.ResHelper;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class WithdrawPresenter extends RequestDialogHelper {
    public BankListCallback view;

    public WithdrawPresenter(MBaseActivity activity, BankListCallback view) {
        super(activity);
        this.view = view;
    }

    /**
     * On success the bank list reply is passed whole to the view; other codes show the server
     * message and keep the activity open.
     */
    public void queryBankList() {
        showLoading(ResHelper.getString(R.string.please_wait));
        String token = AppSettings.getToken();
        ApiClient
                .getInstance()
                .fetchBankList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it->{
                    int code = it.getCode();
                    dismissLoading();
                    if (code == AppConfig.CODE_SUCCESS) {
                        if (view != null) {
                            view.queryBankListSuccess(it);
                        }
                    } else if (code == AppConfig.CODE_LOGIN_OUT) {
                        activity.showLoginOutDialog();
                    } else {
                        ResHelper.showMessage(it.getMsg());
                    }
                }, this::handleError);
    }

    /**
     * dataBean must be non-null, because its bcId is read while building the request; the password
     * is hashed before the dialog is shown.
     */
    public void drawGivenTrans(String password, BankListResponse.DataBean dataBean) {
        final String passwordMd5 = Md5Util.md5(password);
        showLoading(ResHelper.getString(R.string.please_wait));
        String token = AppSettings.getToken();

        final String userId = AppSettings.getUserId();
        Map<String,Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("payPassward", passwordMd5);
        params.put("bankId", dataBean.getBcId());
        ApiClient
                .getInstance()
                .drawGivenTrans(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it->{
                    dismissLoading();
                    int code = it.getCode();
                    if (code == AppConfig.CODE_SUCCESS) {
                        if (view != null){
                            view.drawGivenTransSuccess();
                        }
                    } else if (code == AppConfig.CODE_LOGIN_OUT) {
                        activity.showLoginOutDialog();
                    }else {
                        // Any code other than success or logout, including a wrong password, opens
                        // the withdrawal failure screen and finishes this activity without showing
                        // the server message.
                        Intent intent = new Intent(activity, WithdrawFailActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }, this::handleError);
    }


    /**
     * Verifies the payment password on its own, without a card or user id. Unlike drawGivenTrans,
     * a wrong password goes to the view together with the full reply.
     */
    public void checkPayPassword(String password) {
        final String passwordMd5 = Md5Util.md5(password);
        String token = AppSettings.getToken();
        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> params = new HashMap<>();
        params.put("payPassward", passwordMd5);
        ApiClient
                .getInstance()
                .checkPayPassword(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it->{
                    int code = it.getCode();
                    dismissLoading();
                    if (code == AppConfig.CODE_SUCCESS) {
                        if (view != null) {
                            view.checkPayPasswordSuccess();
                        }
                    } else if (code == AppConfig.CODE_PASSWORD_ERROR) {
                        if (view != null) {
                            view.passwordError(it);
                        }
                    } else if (code == AppConfig.CODE_LOGIN_OUT) {
                        activity.showLoginOutDialog();
                    } else {
                        ResHelper.showMessage(it.getMsg());
                    }
                }, this::handleError);
    }
}
