package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.model.response.RegisterResponse;
import com.norveto.project.ui.base.MBaseActivity;

import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.config.AppConfig;
import app.ui.dialog.RequestDialogHelper;
import app.loan.callback.LoginPasswordUpdateCallback;
import app.util.ResHelper;
import app.util.Md5Util;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class LoginPasswordUpdatePresenter extends RequestDialogHelper {
    public LoginPasswordUpdateCallback view;

    public LoginPasswordUpdatePresenter(MBaseActivity activity, LoginPasswordUpdateCallback view) {
        super(activity);
        this.view = view;
    }

    /*修改登录密码*/
    public void modifyLoginPassword(String password) {

        password = Md5Util.md5(password);

        String token = AppSettings.getToken();

        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> param = new HashMap<>();
        param.put("password", password);
        param.put("type", "40");

        ApiClient.getInstance()
                .modifyLoginPassword(token, param)
                //根据传入的参数在相应的阶段进行切换（不能在两个线程中同时切换），得到一个子线程
                .subscribeOn(Schedulers.io())
                //回到主线程进行更改UI操作
                .observeOn(AndroidSchedulers.mainThread())
                //获得回调
                .subscribe(response -> {
                            //上一个线程执行完成
                            int code = response.getCode();
                            dismissLoading();
                            if (code == AppConfig.STATUS_1010) {
                                //密码验证成功
                                if (null != view) {
                                    view.modifyLoginPasswordSuccess();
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

    public void updateLoginPassword(String mobile, String realPassword) {

        showLoading(ResHelper.getString(R.string.please_wait));

        String password = Md5Util.md5(realPassword);

        Map<String, Object> param = new HashMap<>();
        param.put("mobile", mobile);
        param.put("type", "20");
        param.put("password", password);
        param.put("invitationCode", "");

        ApiClient.getInstance()
                .register(param)
                .subscribeOn(Schedulers.io())
                //回到主线程进行更改UI操作
                .observeOn(AndroidSchedulers.mainThread())
                //获得回调
                .subscribe((RegisterResponse response) -> {
                            //上一个线程执行完成
                            int code = response.getCode();
                            dismissLoading();
                            if (code == AppConfig.STATUS_1010) {
                                //返回正常
                                if (view != null) {
                                    view.updateLoginPwSuccess();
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
