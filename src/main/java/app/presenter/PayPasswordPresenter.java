/*
 * Verifies a payment password with the server and shows the server's failure detail in a tip
 * dialog. The password is hashed before it is sent. The reply's code picks the success callback,
 * the error dialog, the activity's logout dialog or a plain message. The error dialog is created
 * once and kept in a field so hideErrorDialog can close it later.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.response.PassWordErrorResponse;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.PayPasswordCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.Md5Util;
import app.util.ResHelper;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayPasswordPresenter extends RequestDialogHelper {

    public PayPasswordCallback payPasswordListener;
    public ShowDialog dialog;


    public PayPasswordPresenter(MBaseActivity activity, PayPasswordCallback listener) {
        super(activity);
        this.payPasswordListener = listener;
    }

    public void verifyPayPassword(String payPassword) {
        // Only the MD5 of the entered password goes into the params; the plain text is never sent.
        String pwd = Md5Util.md5(payPassword);
        String token = AppSettings.getToken();
        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> params = new HashMap<>();
        params.put("payPassward", pwd);
        ApiClient.getInstance().checkPayPassword(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    final int status = res.getCode();
                    dismissLoading();
                    if (status == AppConfig.STATUS_1010) {
                        if (payPasswordListener != null) payPasswordListener.checkPayPasswordSuccess();
                    } else if (status == AppConfig.STATUS_1020) {  // 支付密码错误的提示
                        showPayPasswordError(res);
                    } else if (status == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else ResHelper.showMessage(res.getMsg());
                }, this::handleError);
    }


    public void showPayPasswordError(PassWordErrorResponse res) {
        // The dialog is created on the first error and reused, so repeated wrong entries show in
        // the same ShowDialog instance.
        if (dialog == null) dialog = new ShowDialog();
        // The response data is turned into text by concatenation, so a null reference appears as
        // the text null in the message.
        String context = activity.getString(R.string.check_pay_pw_tip, "" + res.getData());
        dialog.showTipDialog(activity, R.drawable.remind_img, context);
    }


    public void hideErrorDialog() {
        // This does nothing if no error has been shown yet, because the dialog exists only after
        // the first error.
        if (dialog != null) dialog.dismissDialog();
    }


}
