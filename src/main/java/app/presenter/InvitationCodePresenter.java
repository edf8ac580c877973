/*
 * Loads the user's invitation code for the screen behind InvitationCodeCallback. It shows a
 * please-wait dialog, fetches with the stored token on the io scheduler and handles the reply on
 * the main thread. A STATUS_1010 response goes to the view, STATUS_1011 shows the logout dialog,
 * and any other code shows the server message.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.model.response.InvitationCodeResponse;
import com.norveto.project.ui.base.MBaseActivity;

import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.config.AppConfig;
import app.ui.dialog.RequestDialogHelper;
import app.loan.callback.InvitationCodeCallback;
import app.util.ResHelper;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class InvitationCodePresenter extends RequestDialogHelper {
    public InvitationCodeCallback view;

    public InvitationCodePresenter(MBaseActivity activity, InvitationCodeCallback view) {
        super(activity);
        this.view = view;
    }

    public void queryInvitationCode() {
        // The dialog opens before the token is read; the reply handler closes it on every code,
        // and stream errors go to handleError.
        showLoading(ResHelper.getString(R.string.please_wait));
        String token = AppSettings.getToken();
        ApiClient.getInstance()
                .fetchInvitationCode(token)
                .subscribeOn(Schedulers.io())
                //回到主线程进行更改UI
                .observeOn(AndroidSchedulers.mainThread())
                //获得回调
                .subscribe((InvitationCodeResponse response) -> {
                            //上一个线程执行完成
                            dismissLoading();
                            //返回正常
                            if (response.getCode() == AppConfig.STATUS_1010) {
                                // If the view has been cleared by the time the reply arrives, the
                                // result is dropped quietly, with the dialog already dismissed.
                                if (view != null) {
                                    view.queryInvitationCodeSuccess(response);
                                }
                            } else if (response.getCode() == AppConfig.STATUS_1011) {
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
