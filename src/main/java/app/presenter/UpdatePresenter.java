/*
 * Runs an update check behind a wait dialog, sending the installed version name, the app name and
 * the platform to the version endpoint. On STATUS_1010 with data, an update type of 0 shows an
 * up-to-date message. Any other type sets the force-update flag and opens the update dialog
 * through an AppUpdater that is created lazily and kept in a field. STATUS_1011 sends the user to
 * login and finishes the activity, other codes show the server message, and errors go to
 * handleError.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.model.response.AppVersionResponse;
import com.norveto.project.ui.activity.LoginActivity;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.UpdateCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.AppUpdater;
import app.util.ResHelper;
import app.util.VersionUtils;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class UpdatePresenter extends RequestDialogHelper {

    /**
     * Created on the first reply that needs it and reused by later checks on this presenter.
     */
    public AppUpdater appUpdater;

    public UpdatePresenter(MBaseActivity activity, UpdateCallback view) {
        super(activity);
    }

    public void checkUpdate() {
        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> versionParam = new HashMap<>();
        versionParam.put("versionName", VersionUtils.getVersionName());
        versionParam.put("appName", VersionUtils.getAppName());
        // VersionCheckPresenter sends the same three keys with the same values.
        versionParam.put("appType", "android");
        ApiClient.getInstance().fetchAppVersion(versionParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissLoading();
                    if (response.getCode() == AppConfig.STATUS_1010) {
                        AppVersionResponse.DataBean data = response.getData();
                        // A success reply with null data only closes the dialog.
                        if (data != null) {
                            int upgradeMode = data.getUpadateType();
                            if (upgradeMode == 0) {
                                // Type 0 returns early and leaves the force-update flag untouched.
                                ResHelper.showMessage("Saat ini versi terbaru");
                                return;
                            }
                            // A newer version sets the force-update flag, so the dialog is offered
                            // even after an earlier "later".
                            AppSettings.setForceUpdate(true);
                            if (appUpdater == null) {
                                appUpdater = new AppUpdater(activity);
                            }
                            String downloadUrl = data.getDownloadUrl();
                            String updateContent = data.getDescription();
                            // The raw update type goes to the dialog unchanged, so AppUpdater
                            // decides what each non-zero value means.
                            appUpdater.showUpdateDialog(upgradeMode, downloadUrl, updateContent);
                        }
                    } else if (response.getCode() == AppConfig.STATUS_1011) {
                        activity.jumpToActivity(LoginActivity.class);
                        activity.finish();
                    } else {
                        ResHelper.showMessage(response.getMsg());
                    }
                }, t -> handleError(t));
    }
}
