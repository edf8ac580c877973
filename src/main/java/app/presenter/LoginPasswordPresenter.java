/*
 * Sends the user's current login password, hashed with Md5Util, to the server and reports through
 * a LoginPasswordCallback whether it matched. Empty input is rejected locally with a message and
 * no request is made. The reply branches four ways: STATUS_1010 reaches the view's success
 * callback and STATUS_1020 its fail callback. STATUS_1011 opens the logout dialog, and any other
 * code shows the server message.
 */
package app.presenter;

import android.text.TextUtils;

import com.kd2.yo925.R;
import com.norveto.project.model.response.CheckLoginPwResponse;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.LoginPasswordCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.Md5Util;
import app.util.ResHelper;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录密码
 *
 */

public class LoginPasswordPresenter extends RequestDialogHelper {


    public LoginPasswordCallback view;

    public LoginPasswordPresenter(MBaseActivity activity, LoginPasswordCallback view) {
        super(activity);
        this.view = view;
    }

    /**
     * 校对原密码
     *
     * @param originalPw 原密码
     */
    public void checkLoginPassword(String originalPw) {
        // TextUtils.isEmpty catches both null and the empty string. Neither reaches Md5Util, and
        // no loading dialog is opened for them.
        if (TextUtils.isEmpty(originalPw)) {
            ResHelper.showMessage(ResHelper.getString(R.string.password_not_empty));
            return;
        }
        // Only the hashed value goes into the request map; the plain text is not sent.
        String newPass = Md5Util.md5(originalPw);
        String token = AppSettings.getToken();
        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> param = new HashMap<>();
        param.put("password", newPass);
        // type is a fixed value sent with every password check.
        param.put("type", "30");
        Observable<CheckLoginPwResponse> result = ApiClient.getInstance().
                fetchLoginCheck(token, param);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((CheckLoginPwResponse response) -> {
                    int status = response.getCode();
                    dismissLoading();
                    if (status == AppConfig.STATUS_1010) {
                        if (view != null) view.checkLoginPasswordSuccess(response);
                    } else if (status == AppConfig.STATUS_1020) {
                        if (view != null) view.checkLoginPasswordFail(response);
                    } else if (status == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        ResHelper.showMessage(response.getMsg());
                    }
                }
                , this::handleError);
    }


}
