/*
 * Fetches the signed-in user's details, shows them through a UserDetailCallback, and saves the
 * name and certId in AppSettings. The reply is handled on the main thread after the wait dialog
 * closes.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.model.response.UserDetailResponse;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.UserDetailCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.ResHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人信息详情
 *
 */

public class UserDetailPresenter extends RequestDialogHelper {


    /**
     * May be null; only the success branch checks it.
     */
    public UserDetailCallback view;

    public UserDetailPresenter(MBaseActivity activity, UserDetailCallback view) {
        super(activity);
        this.view = view;
    }

    /**
     * Fetches the current user's details with the session token. 1011 logs out, and other
     * failures show the server message.
     */
    public void queryUserDetail() {
        String token = AppSettings.getToken();
        showLoading(ResHelper.getString(R.string.please_wait));
        Observable<UserDetailResponse> result = ApiClient.getInstance().
                fetchUserDetail(token);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((UserDetailResponse response) -> {
                    int status = response.getCode();
                    dismissLoading();
                    if (status == AppConfig.STATUS_1010) {
                        if (view != null)
                            view.queryUserDetailSuccess(response);
                        // Runs after the view callback, whether or not view is null, so the stored
                        // login info is refreshed on every STATUS_1010 reply. certId is joined
                        // with an empty string to turn it into a String, whatever its type.
                        AppSettings.setLoginInfo(response.getData().getCustName(), response.getData().getCertId() + "");
                    } else if (status == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        ResHelper.showMessage(response.getMsg());
                    }
                }
                , this::handleError);
    }

}
