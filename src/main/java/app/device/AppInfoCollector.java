package app.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.util.FileLogger;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Collects the apps installed on the device and uploads the list (common/addUserAppInfo) for the
 * logged-in user. Building one starts the work on a background thread.
 */
public class AppInfoCollector {

    public final Context context;

    public AppInfoCollector(Context context) {
        this.context = context.getApplicationContext();
        Observable.fromCallable(this::collect)
                .subscribeOn(Schedulers.io())
                .flatMap(params -> ApiClient.getInstance().addUserAppInfo(AppSettings.getToken(), params))
                .subscribe(response -> FileLogger.logTrace("addUserAppInfo: " + response.getCode()),
                        FileLogger::logThrowable);
    }

    public Map<String, Object> collect() {
        PackageManager packageManager = context.getPackageManager();
        List<Map<String, Object>> apps = new ArrayList<>();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            Map<String, Object> app = new HashMap<>();
            ApplicationInfo applicationInfo = info.applicationInfo;
            app.put("appName", applicationInfo == null ? info.packageName : String.valueOf(applicationInfo.loadLabel(packageManager)));
            app.put("packageName", info.packageName);
            app.put("versionName", info.versionName);
            app.put("versionCode", info.versionCode);
            app.put("firstInstallTime", info.firstInstallTime);
            app.put("lastUpdateTime", info.lastUpdateTime);
            app.put("systemApp", applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
            apps.add(app);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AppSettings.getUserId());
        params.put("appList", apps);
        return params;
    }
}
