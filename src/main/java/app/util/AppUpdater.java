/*
 * Checks whether a newer app version should be offered, shows an update dialog, downloads the APK
 * through FileDownloader and hands the saved file to the system installer. showUpdateDialog is the
 * entry point, and its confirm button starts the download with downloadListener. That listener's
 * callbacks drive the same dialog's progress display, then call installApk with the downloaded
 * file. The dialog field is created lazily by showUpdateDialog and shared with the listener, so
 * the listener relies on showUpdateDialog having created it first.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;

import app.config.AppConfig;
import download.FileDownloader;
import app.net.listener.DownloadListener;
import app.settings.AppSettings;

import java.io.File;

public class AppUpdater {

    public Activity activity;
    public FileDownloader downloader;
    /**
     * Stays null until showUpdateDialog finds a newer version.
     */
    public ShowDialog dialog;

    public AppUpdater(Activity activity) {
        this.activity = activity;
        if (downloader == null) {
            downloader = new FileDownloader();
        }
    }

    /**
     * 更新版本
     */
    public void showUpdateDialog(int updateType, final String url, String message) {


        // An updateType of 0 means no update is offered; any other value is passed through to the
        // dialog.
        if (updateType == 0) {
            return;
        }
        // Nothing is shown unless the stored force-update flag is set. Declining clears it, so
        // later calls return here until it is set again.
        if (!AppSettings.isForceUpdate()) {
            return;
        }
        // The target version comes from settings, not from the url or message arguments.
        String newVersion = AppSettings.getVersionName();
        // 安装包本地存放路径
        File file = new File(AppConfig.DOWNLOAD_CACHE, AppConfig.APP_NAME + ".apk");
        // 首先删除本地的旧的安装包
        FileUtils.deleteFile(file.getAbsolutePath());

        // Only a strictly newer version opens the dialog. For example, "1.2.0" against "1.1.9"
        // compares to 1, but "1.2" against "1.2.0" compares to 0, which shows the up-to-date
        // message instead.
        if (VersionUtils.compareVersions(newVersion, VersionUtils.getVersionName()) == 1) {
            if (dialog == null) {
                dialog = new ShowDialog();
            }
            dialog.showUpdateDialog(activity, updateType, "Ada versi baru applikasi", message, ResHelper.getString(R.string.batal), ResHelper.getString(R.string.konfirmasi),
                    new ShowDialog.OnBottomClickListener() {
                        @Override
                        public void negative() {
                            AppSettings.setForceUpdate(false);
                        }

                        @Override
                        public void positive() {
                            if (dialog != null) {
                                // The progress view is shown as soon as the user taps, before the
                                // downloader reports onStart.
                                dialog.showUpdateProgress();
                            }
                            downloader.downloadApk(url, downloadListener);
                        }
                    });
        } else {
            ResHelper.showMessage("Saat ini versi terbaru");
        }
    }

    public DownloadListener downloadListener = new DownloadListener() {

        @Override
        public void onStart() {
            // Download callbacks hop to the UI thread because they touch dialog views.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.showProgress();
                }
            });
        }

        @Override
        public void onProgress(final int percentage) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.setProgress(percentage);
                }
            });
        }

        @Override
        public void onSuccess(String msg, File saveFile) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        dialog.dismissDialog();
                    }
                }
            });
            // The dismiss is only posted, so the install intent is started from the callback
            // thread without waiting for it.
            installApk(saveFile);
        }

        @Override
        public void onError(String error) {
            // Unlike the other callbacks, this one is not posted to the UI thread.
            // ResHelper.showToast posts to the main looper itself if showing the toast throws.
            if (dialog != null) {
                dialog.dismissDialog();
            }
            ResHelper.showMessage("Jalan di depan penuh sesak, silakan coba lagi nanti");
        }

    };

    /**
     * 安装apk
     *
     * @param file 安装包
     */
    public final void installApk(File file) {
        String packageName = ResHelper.getPackageName();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri;
        // 如果系统高于7.0
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(activity, packageName + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
            // setFlags replaces all flags, so each branch carries exactly one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The package-archive MIME type routes the intent to the system package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
