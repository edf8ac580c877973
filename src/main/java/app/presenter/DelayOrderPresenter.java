/*
 * Drives the loan extension screens: it loads loan-day options, fetches extension details,
 * verifies the pay password and confirms the extension. Every call reads the stored token, shows a
 * please-wait dialog, runs on the io scheduler and handles the reply on the main thread, where the
 * dialog is dismissed before branching on the code. STATUS_1010 forwards the result to the
 * DelayOrderCallback if one is set, STATUS_1011 shows the logout dialog, and any other code shows
 * the server message. Stream errors go to the inherited handleError. The methods share no state
 * apart from the view field.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.model.response.DelayOrderResponse;
import com.norveto.project.model.response.PassWordErrorResponse;
import com.norveto.project.model.response.QueryLoanResponse;
import com.norveto.project.ui.activity.ExtensionFailActivity;
import com.norveto.project.ui.base.MBaseActivity;

import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.config.AppConfig;
import app.ui.dialog.RequestDialogHelper;
import app.loan.callback.DelayOrderCallback;
import app.util.AnalyticsEvents;
import app.util.ResHelper;
import app.util.Md5Util;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class DelayOrderPresenter extends RequestDialogHelper {
    /**
     * May be null, and every success path checks it first, so replies arriving after it is cleared
     * are dropped without error.
     */
    public DelayOrderCallback view;

    public DelayOrderPresenter(MBaseActivity activity, DelayOrderCallback view) {
        super(activity);
        this.view = view;
    }

    /**
     * Always sends loanUse "1" as its only map entry; the token travels as a separate argument to
     * fetchLoan.
     */
    public void queryLoanDayList() {
        String token = AppSettings.getToken();

        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> param = new HashMap<>();
        param.put("loanUse", "1");

        ApiClient.getInstance()
                .fetchLoan(token, param)
                .subscribeOn(Schedulers.io())
                //回到主线程进行更改UI操作
                .observeOn(AndroidSchedulers.mainThread())
                //获得回调
                .subscribe((QueryLoanResponse response) -> {
                            //下一个线程执行完成
                            dismissLoading();
                            int code = response.getCode();
                            //返回正常
                            if (response.getCode() == AppConfig.STATUS_1010) {
                                if (view != null) {
                                    view.queryLoanDayListSuccess(response);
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

    /**
     * The caller builds the whole request map, which is passed to delayOrder as it is, with only
     * the token added as its own argument.
     */
    public void queryDelayOrderInfo(Map<String, Object> map) {
        String token = AppSettings.getToken();

        showLoading(ResHelper.getString(R.string.please_wait));
        ApiClient.getInstance()
                .delayOrder(token, map)
                .subscribeOn(Schedulers.io())
                //回到主线程进行更改UI操作
                .observeOn(AndroidSchedulers.mainThread())
                //获得回调
                .subscribe((DelayOrderResponse response) -> {
                            //下一个线程执行完成
                            int code = response.getCode();
                            // The success handler closes the dialog whatever the code; on a stream
                            // error, closing it is left to handleError.
                            dismissLoading();
                            if (code == AppConfig.STATUS_1010) {
                                //返回正常
                                if (view != null) {
                                    view.queryDelayOrderInfoSuccess(response);
                                }
                            } else if (code == AppConfig.STATUS_1011) {
                                //退出登录
                                activity.showLoginOutDialog();
                            } else {
                                //其他失败
                                ResHelper.showMessage(response.getMsg());
                            }
                        },
                        this::handleError);

    }

    /**
     * The password is replaced by its Md5Util hash before the map is built, so only the hash is
     * sent, under the key "payPassward".
     */
    public void checkPayPassword(String password) {

        password = Md5Util.md5(password);
        String token = AppSettings.getToken();

        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> param = new HashMap<>();
        param.put("payPassward", password);

        ApiClient.getInstance()
                .checkPayPassword(token, param)
                .subscribeOn(Schedulers.io())
                //回到主线程进行更改UI操作
                .observeOn(AndroidSchedulers.mainThread())
                //获得回调
                .subscribe((PassWordErrorResponse response) -> {
                            //上一个线程执行完成
                            int code = response.getCode();
                            dismissLoading();
                            // Success and wrong-password replies each fire their own analytics
                            // event before the view is told, so the event is recorded even when
                            // view is null.
                            if (code == AppConfig.STATUS_1010) {
                                AnalyticsEvents.getInstance().borrowMoneyPasswordSuccess();
                                //返回正常
                                if (view != null) {
                                    view.checkPayPasswordSuccess();
                                }
                            } else if (code == AppConfig.STATUS_1020) {
                                //验证失败，支付密码错误
                                AnalyticsEvents.getInstance().borrowMoneyPasswordFail();
                                if (view != null) {
                                    view.checkPayPasswordFail(response);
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


    /**
     * The caller builds the confirmation map; this method only adds the token and the loading
     * dialog.
     */
    public void confirmDelayOrder(Map<String, Object> param) {
        String token = AppSettings.getToken();

        showLoading(ResHelper.getString(R.string.please_wait));

        ApiClient.getInstance()
                .confirmDelayOrder(token, param)
                .subscribeOn(Schedulers.io())
                //回到主线程进行更改UI
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            //上一个线程执行完成
                            int code = response.getCode();
                            dismissLoading();
                            if (code == AppConfig.STATUS_1010) {
                                //返回正常
                                if (view != null) {
                                    view.confirmDelayOrderSuccess();
                                }
                            } else if (code == AppConfig.STATUS_1011) {
                                //退出登录
                                activity.showLoginOutDialog();
                            } else {
                                //其他失败
                                ResHelper.showMessage(response.getMsg());
                                // Unlike the other methods, an unhandled code here also opens
                                // ExtensionFailActivity after the message. A failed confirmation
                                // therefore always lands on that screen, while logout codes and
                                // stream errors do not.
                                activity.jumpToActivity(ExtensionFailActivity.class);
                            }
                        },
                        this::handleError);
    }
}
