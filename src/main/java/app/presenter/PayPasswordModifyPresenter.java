/*
 * Sends a new pay password to the server in one of two ways: modifyPayPassword for a logged-in
 * user, with the stored token, and modifyPayPasswordByForget for the forgotten-password flow, with
 * no token. Both hash the password with Md5Util and show a wait dialog. Both run the request on
 * the io scheduler and handle the answer on the main thread. The reply code decides the outcome:
 * 1010 notifies the view, 1011 opens the logout dialog, and any other code shows the server
 * message.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.model.response.BaseResponse;
import com.norveto.project.ui.base.MBaseActivity;

import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.config.AppConfig;
import app.ui.dialog.RequestDialogHelper;
import app.loan.callback.PayPasswordModifyCallback;
import app.util.ResHelper;
import app.util.Md5Util;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class PayPasswordModifyPresenter extends RequestDialogHelper {
    /**
     * May be null; success is then silent, while the logout dialog and error messages still
     * appear.
     */
    public PayPasswordModifyCallback view;

    public PayPasswordModifyPresenter(MBaseActivity activity, PayPasswordModifyCallback view) {
        super(activity);
        this.view = view;
    }

    public void modifyPayPassword(String password) {

        // The hash, not the plain text, is what goes into the request.
        password = Md5Util.md5(password);
        String token = AppSettings.getToken();

        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> param = new HashMap<>();
        param.put("payPassward", password);

        ApiClient.getInstance()
                .modifyPayPassword(token, param)
                .subscribeOn(Schedulers.io())
                //回到主线程进行更改UI操作
                .observeOn(AndroidSchedulers.mainThread())
                //获得回调
                .subscribe((BaseResponse response) -> {
                            //上一个线程执行完成
                            int code = response.getCode();
                            // Dismissed before branching, so the dialog closes for every server
                            // code; request errors skip this lambda and go to handleError instead.
                            dismissLoading();
                            if (code == AppConfig.STATUS_1010) {
                                //返回正常
                                if (view != null) {
                                    view.modifyPayPasswordSuccess();
                                }
                            } else if (code == AppConfig.STATUS_1011) {
                                //退出登录
                                activity.showLoginOutDialog();
                            } else {
                                //其他失败
                                ResHelper.showMessage(response.getMsg());
                            }

                        },
                        this::handleError
                );

    }

    /*修改交易密码通过忘记密码*/
    public void modifyPayPasswordByForget(String password) {
        // No token is read here, unlike modifyPayPassword; resetPayPassword is called with the
        // parameters alone.
        password = Md5Util.md5(password);

        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> param = new HashMap<>();
        param.put("payPassward", password);

        ApiClient.getInstance()
                .resetPayPassword(param)
                .subscribeOn(Schedulers.io())
                //回到主线程进行更改UI操作
                .observeOn(AndroidSchedulers.mainThread())
                //获得回调
                .subscribe(response -> {
                            int code = response.getCode();
                            dismissLoading();
                            if (code == AppConfig.STATUS_1010) {
                                //返回正常
                                if (view != null) {
                                    // This is a separate callback from modifyPayPasswordSuccess,
                                    // so the view can tell the two flows apart.
                                    view.modifyPayPasswordByforgetSuccess();
                                }
                            } else if (code == AppConfig.STATUS_1011) {
                                //退出登录
                                activity.showLoginOutDialog();
                            } else {
                                //其他失败
                                ResHelper.showMessage(response.getMsg());
                            }
                        },
                        this::handleError
                );

    }
}
