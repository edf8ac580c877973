package app.presenter;

import android.content.Intent;

import com.kd2.yo925.R;
import com.norveto.project.model.response.AuthStatusResponse;
import com.norveto.project.model.response.QueryCusBonusResponse;
import com.norveto.project.ui.activity.LoginActivity;
import com.norveto.project.ui.base.MBaseActivity;

import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.config.AppConfig;
import app.ui.dialog.RequestDialogHelper;
import app.loan.callback.CustBonusCallback;
import app.util.ResHelper;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class InvitationRewardPresenter extends RequestDialogHelper {

    public CustBonusCallback view;

    public InvitationRewardPresenter(MBaseActivity activity, CustBonusCallback view) {
        super(activity);
        this.view = view;
    }


    public void queryAuthStatus() {
        showLoading(ResHelper.getString(R.string.please_wait));
        String token = AppSettings.getToken();
        ApiClient.getInstance()
                .fetchAuthStatus(token)
                .subscribeOn(Schedulers.io())
                //回到主线程进行更改UI
                .observeOn(AndroidSchedulers.mainThread())
                //获得回调
                .subscribe((AuthStatusResponse response) -> {
                            //上一个线程执行完成
                            dismissLoading();
                            if (view != null) {
                                view.checkAuthStatusSuccess(response);
                            }
                            if (response.getCode() == AppConfig.STATUS_1011) {
                                //退出登录
                                activity.showLoginOutDialog();
                            } else if (response.getCode() != AppConfig.STATUS_1010) {
                                //其他失败
                                ResHelper.showMessage(response.getMsg());
                            }
                        },
                        this::handleError
                );
    }

    public void queryCustBonus() {
        String token = AppSettings.getToken();
        String userId = AppSettings.getUserId();
        if (token.equals("")) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.jumpToActivity(intent);
            activity.finish();
        } else {
            showLoading(ResHelper.getString(R.string.please_wait));
            Map<String, Object> param = new HashMap<>();
            param.put("userId", userId);
            ApiClient.getInstance()
                    .fetchCusBonus(token, param)
                    .subscribeOn(Schedulers.io())
                    //回到主线程进行更改UI
                    .observeOn(AndroidSchedulers.mainThread())
                    //获得回调
                    .subscribe((QueryCusBonusResponse response) -> {
                                //上一个线程执行完成
                                dismissLoading();
                                if (response.getCode() == AppConfig.STATUS_1010) {
                                    if (null != view) {
                                        view.queryCustBonusSuccess(response);
                                    }
                                } else if (response.getCode() == AppConfig.STATUS_1011) {
                                    //退出登录
                                    activity.jumpToActivity(LoginActivity.class);
                                    activity.finish();
                                } else {
                                    //其他失败
                                    ResHelper.showMessage(response.getMsg());
                                }
                            },
                            this::handleError
                    );
        }
    }

}
