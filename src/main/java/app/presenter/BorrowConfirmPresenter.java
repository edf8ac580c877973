package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.model.response.BorrowDetailResponse;
import com.norveto.project.model.response.PassWordErrorResponse;
import com.norveto.project.model.response.QueryLoanResponse;
import com.norveto.project.ui.base.MBaseActivity;

import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.config.AppConfig;
import app.ui.dialog.RequestDialogHelper;
import app.loan.callback.DrawCashCallback;
import app.util.AnalyticsEvents;
import app.util.ResHelper;
import app.util.Md5Util;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class BorrowConfirmPresenter extends RequestDialogHelper {
    public DrawCashCallback view;

    public BorrowConfirmPresenter(MBaseActivity activity, DrawCashCallback view) {
        super(activity);
        this.view = view;
    }

    /**
     * 黑盒子同步
     */
    public void submitBlackBox(String blackBox) {
        String token = AppSettings.getToken();

        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> param = new HashMap<>();
        param.put("blackBox", blackBox);

        ApiClient.getInstance()
                .syncBlackBox(token, param)
                .subscribeOn(Schedulers.io())
                //回到主线程进行更改UI操作
                .observeOn(AndroidSchedulers.mainThread())
                //获得回调
                .subscribe((BorrowDetailResponse response) -> {
                            dismissLoading();
                            if (response.getCode() == AppConfig.STATUS_1010) {
                                //返回正常,黑盒子更新成功
                                if (view != null) {
                                    view.syncBlackBoxSuccess();
                                }
                            } else if (response.getCode() == AppConfig.STATUS_1011) {
                                //退出登录
                                activity.showLoginOutDialog();
                            } else if (response.getCode() == AppConfig.STATUS_1040) {
                                //黑盒子同步失败
                                if (view != null) {
                                    view.syncBlackBoxFail();
                                }
                            } else {
                                //其他失败
                                ResHelper.showMessage(response.getMsg());
                            }
                        },
                        this::handleError
                );
    }

    public void queryLoanData() {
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
                            if (response.getCode() == AppConfig.STATUS_1010) {
                                //返回正常
                                QueryLoanResponse.DataBean data = response.getData();
                                if (view != null) {
                                    view.loanDataSuccess(data);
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

    /*
     * 试算提额接口*/
    public void submitTrialDrawCash(Map<String, Object> param) {

        String token = AppSettings.getToken();

        showLoading(ResHelper.getString(R.string.please_wait));

        ApiClient.getInstance()
                .fetchTrialDrawCash(token, param)
                //根据传入的参数在相应的阶段进行切换（不能在两个线程中同时切换），得到一个子线程
                .subscribeOn(Schedulers.io())
                //回到主线程进行更改UI操作
                .observeOn(AndroidSchedulers.mainThread())
                //获得回调
                .subscribe(response -> {
                            //上一个线程执行完成
                            dismissLoading();
                            int code = response.getCode();
                            if (response.getCode() == AppConfig.STATUS_1010) {
                                //申请试算提额用款成功
                                if (null != view) {
                                    view.trialDrawCashApplySuccess(response);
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

}
