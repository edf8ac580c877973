/*
 * Checks the app version without a wait dialog and stores the result through AppSettings instead
 * of showing it. checkVersion posts the same version parameters as UpdatePresenter. On STATUS_1010
 * with data it saves the update type, version name, download URL, description and version code in
 * one setUpdateInfo call. STATUS_1011 sends the user to login and finishes the activity, other
 * codes show the server message, and errors go to handleError.
 */
package app.presenter;

import com.norveto.project.model.response.AppVersionResponse;
import com.norveto.project.ui.activity.LoginActivity;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.VersionCheckCallback;
import app.settings.AppSettings;
import app.net.api.ApiClient;
import app.ui.dialog.RequestDialogHelper;
import app.util.ResHelper;
import app.util.VersionUtils;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class VersionCheckPresenter extends RequestDialogHelper {

    public VersionCheckPresenter(MBaseActivity activity, VersionCheckCallback view) {
        super(activity);
    }

    public void checkVersion() {
        Map<String, Object> versionParam = new HashMap<>();
        versionParam.put("versionName", VersionUtils.getVersionName());
        versionParam.put("appName", VersionUtils.getAppName());
        versionParam.put("appType", "android");
        ApiClient.getInstance().fetchAppVersion(versionParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == AppConfig.STATUS_1010) {
                        AppVersionResponse.DataBean data = response.getData();
                        // A success reply with no data changes nothing in AppSettings.
                        if (data == null) {
                            return;
                        }
                        int upgradeMode = data.getUpadateType();
                        String newVersion = data.getVersionName();
                        String downloadUrl = data.getDownloadUrl();
                        String updateContent = data.getDescription();
                        int verCode = data.getVersionCode();
                        // Only update type 2 sets the force-update flag in this method, and it
                        // does so before the update details are saved.
                        if (upgradeMode == 2) {
                            AppSettings.setForceUpdate(true);
                        }
                        AppSettings.setUpdateInfo(upgradeMode, newVersion, downloadUrl, updateContent, verCode);
                    } else if (response.getCode() == AppConfig.STATUS_1011) {
                        activity.jumpToActivity(LoginActivity.class);
                        activity.finish();
                    } else {
                        ResHelper.showMessage(response.getMsg());
                    }
                }, this::handleError);
    }
}
