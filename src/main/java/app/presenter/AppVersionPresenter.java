/*
 * Checks the installed app's version against the server and records the reply, and can also send a
 * one-off device and ad-attribution report. Both requests run on the io scheduler and deliver
 * their results on the Android main thread, so the handlers may touch the activity. The version
 * reply is not passed to a callback. It is written into AppSettings (popup flag, forced-update
 * flag, update details, diversion config) for other code to read later. A STATUS_1011 reply sends
 * the user to LoginActivity, and any other non-success code shows the server message.
 */
package app.presenter;

import com.norveto.project.model.response.AppVersionResponse;
import com.norveto.project.ui.activity.LoginActivity;
import com.norveto.project.ui.base.MBaseActivity;

import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.config.AppConfig;
import app.ui.dialog.RequestDialogHelper;
import app.loan.callback.AppVersionCallback;
import app.util.ResHelper;
import app.util.VersionUtils;
import app.util.DeviceInfo;
import app.util.FileLogger;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

/**
 * Extends RequestDialogHelper, which supplies the activity field and the handleError method that
 * both requests use for stream errors.
 */
public class AppVersionPresenter extends RequestDialogHelper {

    public AppVersionPresenter(MBaseActivity activity, AppVersionCallback view) {
        super(activity);

        // Construction alone can start a network call: the report goes out only when the retry
        // flag is exactly "yes" and the last stored result is anything other than "success".
        if (AppSettings.getRetryFlag().equals("yes") && !AppSettings.getLastResult().equals("success")) {
            reportDeviceInfo();
        }
    }

    /**
     * Sends the version name and app name with a fixed appType of "android". Nothing is returned;
     * the outcome ends up in AppSettings or in navigation.
     */
    public void queryAppVersion() {
        Map<String, Object> param = new HashMap<>();
        param.put("versionName", VersionUtils.getVersionName());
        param.put("appName", VersionUtils.getAppName());
        param.put("appType", "android");

        ApiClient.getInstance()
                .fetchAppVersion(param)
                .subscribeOn(Schedulers.io())
                //回到主线程进行更改UI
                .observeOn(AndroidSchedulers.mainThread())
                //获得回调
                .subscribe(response -> {
                            if (response.getCode() == AppConfig.STATUS_1010) {
                                AppVersionResponse.DataBean data = response.getData();
                                // A success reply with no data body leaves every stored setting as
                                // it was.
                                if (data == null) {
                                    return;
                                }

                                int upadateType = data.getUpadateType();
                                AppSettings.setPopupFlag(data.getIsPopup());

                                // Only type 2 sets the forced-update flag, and nothing here clears
                                // it, so a later reply with another type leaves an earlier true in
                                // place.
                                if (upadateType == 2)
                                    AppSettings.setForceUpdate(true);
                                AppSettings.setUpdateInfo(upadateType,
                                        data.getVersionName(),
                                        data.getDownloadUrl(),
                                        data.getDescription(),
                                        data.getVersionCode());

                                // Diversion status and URL are saved only when a URL is present; a
                                // null URL keeps whatever was stored before.
                                if (data.getDiversionUrl() != null) {
                                    AppSettings.setRiverConfig(data.getDiversionStatus(), data.getDiversionUrl());
                                }

                            } else if (response.getCode() == AppConfig.STATUS_1011) {
                                //退出登录
                                activity.jumpToActivity(LoginActivity.class);
                                // Finishing after the jump removes this screen from the back
                                // stack, so Back does not return to it.
                                activity.finish();
                            } else {
                                //其他失败
                                ResHelper.showMessage(response.getMsg());
                            }
                        },
                        this::handleError
                );
    }

    /**
     * Builds a flat map of device, app and ad-attribution fields and posts it through
     * traceConfirm. The reply is only logged, and stream errors go to handleError.
     */
    public void reportDeviceInfo() {

        //做一次上报，无论成功失败都忽略，只管上报一次
        Map<String, Object> param = new HashMap<>();
        param.put("deviceId", DeviceInfo.getDeviceId());
        param.put("model", DeviceInfo.getModel());
        // Appending "" makes the manufacturer a String, so a null is sent as the text "null",
        // while "brand" below carries the raw value.
        param.put("manufacturer", DeviceInfo.getManufacturer() + "");
        param.put("osVersion", DeviceInfo.getOsVersion());
        param.put("sdkVersion", DeviceInfo.getSdkVersion());
        param.put("nettype", DeviceInfo.getNetType());
        param.put("macaddress", DeviceInfo.getMacAddress(ResHelper.getContext()));
        param.put("brand", DeviceInfo.getManufacturer());
        param.put("mac", DeviceInfo.getMacAddress(ResHelper.getContext()));
        param.put("appVersion", VersionUtils.getVersionName());
        param.put("appName", VersionUtils.getAppName());
        param.put("appId", ResHelper.getPackageName());
        param.put("adSource", AppSettings.getAdSource());
        param.put("adMedia", AppSettings.getAdMedia());
        param.put("adWord", AppSettings.getAdWord());
        param.put("adContent", AppSettings.getAdContent());
        // channelCode reuses the ad source value rather than reading a separate setting.
        param.put("channelCode", AppSettings.getAdSource());
        param.put("mobileType", "A");

        ApiClient.getInstance()
                .traceConfirm(param)
                .subscribeOn(Schedulers.io())
                //回到主线程进行更改UI
                .observeOn(AndroidSchedulers.mainThread())
                //获得回调
                .subscribe(response -> {
                            // Only the status code is written to the file log; no setting changes
                            // here, whatever the code.
                            FileLogger.logNotice("BasePresenter  getCode..." + response.getCode());
                        },
                        this::handleError
                );
    }

}
