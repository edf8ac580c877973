/*
 * Base activity for screens, giving them shared dialogs, event-bus subscriptions, navigation
 * helpers and permission checks. onCreate subscribes to login, maintenance, GPS and low-version
 * events on the app EventBus. Each subscription is tied to the DESTROY lifecycle event, so it ends
 * with the activity. onCreate may then show the update dialog. onResume checks GPS on a pooled
 * thread: an enabled GPS posts an "open" event under code 9, which the GPS subscription uses to
 * dismiss the shared ShowDialog, and a disabled GPS shows the prompt. onPause and onDestroy
 * dismiss the dialog fields and set the three AlertDialog fields to null, so later show calls
 * rebuild them.
 */
package com.norveto.project.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.kd2.yo925.R;
import com.norveto.project.app.MApp;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.ui.activity.LoginActivity;
import com.norveto.project.ui.activity.WebViewActivity;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import app.settings.AppSettings;
import app.events.EventBus;
import app.model.NameBean;
import app.thread.ThreadPoolHolder;
import app.ui.dialog.MaintenanceRunnable;
import app.ui.dialog.VersionLowRunnable;
import app.util.AppUpdater;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.ResHelper;
import app.util.VersionUtils;

import kr.co.namee.permissiongen.PermissionGen;

import java.util.regex.Pattern;

public abstract class MBaseActivity extends RxAppCompatActivity {
    /**
     * Created on first use and shared by the GPS prompt and the logout prompt. dismissAllDialogs
     * dismisses it but keeps the instance.
     */
    public ShowDialog showDialog;
    /**
     * Built once by showToAppSettingDialog and set to null only by dismissAllDialogs.
     */
    public AlertDialog permissionDialog;
    public AlertDialog maintenanceDialog;
    public AlertDialog explainDialog;
    public AppUpdater appUpdater;

    /**
     * The handler casts every code 9 event's data to NameBean. A content of "close" shows the GPS
     * prompt, "open" dismisses the shared dialog if it exists, and any other content is ignored.
     */
    public final void observeGpsEvents() {
        EventBus.SubscriptionBuilder builder = EventBus.forActivity(this);
        builder.setCode(9);
        builder.setActivityEvent(ActivityEvent.DESTROY);
        builder.setOnNext((messageEvent) -> {
            NameBean nameBean = (NameBean)messageEvent.getData();
            if (nameBean.getContent().equals("close")) {
                this.showOpenGpsDialog();
            } else if (nameBean.getContent().equals("open") && this.showDialog != null) {
                this.showDialog.dismissDialog();
            }

        });
        // The empty error handler drops a failing event with no reaction.
        builder.setOnError((throwable) -> {
        });
        builder.subscribe();
    }

    /**
     * The given activity is passed to MaintenanceRunnable. runOnUiThread runs the runnable at once
     * when called on the UI thread and queues it otherwise.
     */
    public final void observeMaintenanceEvent(final Activity context) {
        EventBus.SubscriptionBuilder builder = EventBus.forActivity(this);
        builder.setCode(25);
        builder.setActivityEvent(ActivityEvent.DESTROY);
        builder.setOnNext((messageEvent) -> {
            this.runOnUiThread(new MaintenanceRunnable(this, context));
        });
        builder.setOnError((throwable) -> {
        });
        builder.subscribe();
    }

    public final void observeVersionLowEvent() {
        EventBus.SubscriptionBuilder builder = EventBus.forActivity(this);
        builder.setCode(32);
        builder.setActivityEvent(ActivityEvent.DESTROY);
        builder.setOnNext((messageEvent) -> {
            this.runOnUiThread(new VersionLowRunnable(this));
        });
        builder.setOnError((throwable) -> {
        });
        builder.subscribe();
    }

    /**
     * Only a compareVersions result of exactly 1 opens the update dialog. Any other result leaves
     * the screen as it is.
     */
    public final void initGpsAndVersionChecks() {
        this.observeGpsEvents();
        this.observeVersionLowEvent();
        int result = VersionUtils.compareVersions(AppSettings.getVersionName(), VersionUtils.getVersionName());
        if (result == 1) {
            this.showVersionLowDialog();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.observeLoginEvent();
        this.observeMaintenanceEvent(this);
        // The activity passes itself as the maintenance context, so the maintenance dialog's
        // confirm button may finish this activity.
        this.initGpsAndVersionChecks();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides every dialog when the screen leaves the foreground and clears the three
        // AlertDialog fields, so each is rebuilt on the next show call.
        this.dismissAllDialogs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The GPS check runs on a thread from the shared pool, not on the calling thread. It runs
        // once per resume.
        ThreadPoolHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                MBaseActivity.checkGpsStatus(MBaseActivity.this);
            }
        });
    }

    public static void checkGpsStatus(MBaseActivity activity) {
        activity.checkGpsEnabled();
    }

    /**
     * When GPS is enabled, posting NameBean("open") under code 9 reaches the handler set up in
     * observeGpsEvents, which closes an open prompt. When GPS is disabled, the prompt is shown
     * directly.
     */
    public final void checkGpsEnabled() {
        boolean locationIsEnable = LocationUtils.isGpsEnabled();
        if (locationIsEnable) {
            EventBus.getInstance().postEvent(9, new NameBean("open"));
        } else {
            this.showOpenGpsDialog();
        }

    }

    public void showOpenGpsDialog() {
        if (this.showDialog == null) {
            this.showDialog = new ShowDialog();
        }

        // The positive button opens the system location settings. The negative callback does
        // nothing here.
        this.showDialog.showConfirmDialog(this, this.getString(R.string.info), this.getString(R.string.open_gps), ResHelper.getString(R.string.ok1), new ShowDialog.OnBottomClickListener() {
            @Override
            public void positive() {
                LocationUtils.openLocationSettings();
            }

            @Override
            public void negative() {
            }
        });
    }

    /**
     * A code 20 event opens LoginActivity and leaves this activity running.
     */
    public final void observeLoginEvent() {
        EventBus.SubscriptionBuilder builder = EventBus.forActivity(this);
        builder.setCode(20);
        builder.setActivityEvent(ActivityEvent.DESTROY);
        builder.setOnNext((messageEvent) -> {
            this.jumpToActivity(LoginActivity.class);
        });
        builder.setOnError((throwable) -> {
        });
        builder.subscribe();
    }

    public void showLoginOutDialog() {
        if (this.showDialog == null) {
            this.showDialog = new ShowDialog();
        }

        if (this.showDialog != null) {
            // Confirming opens LoginActivity without finishing this activity.
            this.showDialog.showConfirmDialog(this, ResHelper.getString(R.string.note), this.getString(R.string.login_out_error), ResHelper.getString(R.string.ok), new ShowDialog.OnBottomClickListener() {
                @Override
                public void positive() {
                    MBaseActivity.this.jumpToActivity(LoginActivity.class);
                }

                @Override
                public void negative() {
                }
            });
        }

    }

    public void showMaintenanceTip(final Activity context, String title, String content) {
        // A new dialog is built on every call unless the current one is still showing, so calls
        // made while it is visible are ignored.
        if (this.maintenanceDialog == null || !this.maintenanceDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View tipView = View.inflate(context, R.layout.tips_dialog, null);
            builder.setView(tipView);
            // Not cancelable, so back and outside taps do not close it; only the yes button does.
            builder.setCancelable(false);
            this.maintenanceDialog = builder.create();
            TextView tipTitle = tipView.findViewById(R.id.title);
            tipTitle.setText(title);
            TextView tipMessage = tipView.findViewById(R.id.message);
            tipMessage.setText(content);
            tipView.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MBaseActivity.this.maintenanceDialog != null && MBaseActivity.this.maintenanceDialog.isShowing()) {
                        MBaseActivity.this.maintenanceDialog.dismiss();
                    }

                    String currentActivityName = MApp.getActivityName(context);
                    // The given activity is finished unless its name contains "MainActivity" or
                    // "GuideActivity". For example, a name containing "SettingsActivity" is
                    // finished.
                    if (!currentActivityName.contains("MainActivity") && !currentActivityName.contains("GuideActivity")) {
                        context.finish();
                    }

                }
            });
            // On API 26 and above, TYPE_APPLICATION_OVERLAY is required for overlay windows. Older
            // versions use TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.maintenanceDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                this.maintenanceDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }

            this.maintenanceDialog.show();
        }
    }

    public void showVersionLowDialog() {
        String currentActivityName = MApp.getActivityName(this);
        // Skipped while the current activity is SplashActivity, and shown only when the stored
        // download URL starts with "http".
        if (!currentActivityName.contains("SplashActivity")) {
            String url = AppSettings.getDownloadUrl();
            if (url.startsWith("http")) {
                // One AppUpdater is created per activity and reused on later calls.
                if (this.appUpdater == null) {
                    this.appUpdater = new AppUpdater(this);
                }

                this.appUpdater.showUpdateDialog(AppSettings.getUpdateType(), AppSettings.getDownloadUrl(), AppSettings.getUpdateDescription());
            }
        }
    }

    public void showToAppSettingDialog(Context context) {
        // Built only while the field is null. Once built, later calls do nothing, even after the
        // buttons have closed it, until dismissAllDialogs clears the field on pause or destroy.
        if (this.permissionDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View tipView = View.inflate(context, R.layout.permissions_dialog_1, null);
            builder.setView(tipView);
            builder.setCancelable(false);
            this.permissionDialog = builder.create();
            if (!this.permissionDialog.isShowing()) {
                TextView tipTitle = tipView.findViewById(R.id.title);
                tipTitle.setText("Perlu izin");
                TextView tipMessage = tipView.findViewById(R.id.message);
                tipMessage.setText("Kami memerlukan izin yang relevan untuk mencapai fungsi, klik pada pengaturan, akan masuk ke antarmuka pengaturan aplikasi, silakan buka izin yang relevan dari aplikasi.");
                tipView.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MBaseActivity.this.permissionDialog != null && MBaseActivity.this.permissionDialog.isShowing()) {
                            MBaseActivity.this.permissionDialog.dismiss();
                        }

                        // Opens the app's system settings page using the context from ResHelper.
                        PermissionUtils.openAppSettings(ResHelper.getContext());
                    }
                });
                tipView.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MBaseActivity.this.permissionDialog != null && MBaseActivity.this.permissionDialog.isShowing()) {
                            MBaseActivity.this.permissionDialog.dismiss();
                        }

                    }
                });
                this.permissionDialog.show();
            }

        }
    }

    public void showExplainDialog(final Context context, String content, final String[] permissions, final int requestCode) {
        // Follows the same rule as showToAppSettingDialog: it is built only while explainDialog is
        // null, and a pause or destroy clears the field.
        if (this.explainDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View tipView = View.inflate(context, R.layout.permissions_dialog_1, null);
            builder.setView(tipView);
            builder.setCancelable(false);
            this.explainDialog = builder.create();
            if (!this.explainDialog.isShowing()) {
                TextView tipTitle = tipView.findViewById(R.id.title);
                tipTitle.setText("Izin aplikasi");
                TextView tipMessage = tipView.findViewById(R.id.message);
                tipMessage.setText(content);
                tipView.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MBaseActivity.this.explainDialog != null && MBaseActivity.this.explainDialog.isShowing()) {
                            MBaseActivity.this.explainDialog.dismiss();
                        }

                        // The caller's permissions and request code are passed on unchanged when
                        // the dialog is confirmed.
                        PermissionUtils.requestPermissions(context, permissions, requestCode);
                    }
                });
                tipView.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MBaseActivity.this.explainDialog != null && MBaseActivity.this.explainDialog.isShowing()) {
                            MBaseActivity.this.explainDialog.dismiss();
                        }

                    }
                });
                this.explainDialog.show();
            }
        }

    }

    /**
     * Returns true at the first denied permission and checks no further; an empty array returns
     * false. For example, with CAMERA granted and a denied location permission, it returns true on
     * the second entry.
     */
    public static boolean lacksPermissions(Context mContexts, String[] permissions) {
        int length = permissions.length;

        for(int i = 0; i < length; ++i) {
            String permission = permissions[i];
            if (lacksPermission(mContexts, permission)) {
                return true;
            }
        }

        return false;
    }

    public static boolean lacksPermission(Context mContexts, String permission) {
        return ContextCompat.checkSelfPermission(mContexts, permission) == PackageManager.PERMISSION_DENIED;
    }

    public void jumpToActivity(Intent intent) {
        this.startActivity(intent);
    }

    public void jumpToActivity(Class target) {
        Intent intent = new Intent(this, target);
        this.startActivity(intent);
    }

    /**
     * Sets no task-clearing intent flags. The effect is to start the target and finish this
     * activity, so back does not return here.
     */
    public void jumpToActivityAndClearTask(Class target) {
        Intent intent = new Intent(this, target);
        this.startActivity(intent);
        this.finish();
    }

    public void jumpToAuthActivity(Class target, String accessEntrance) {
        Intent intent = new Intent(this, target);
        // The target reads the entry point under the extra key "accessEntrance".
        intent.putExtra("accessEntrance", accessEntrance);
        this.startActivity(intent);
    }

    public void jumpToWebViewActivity(String url, String title) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // WebViewActivity receives the page under the extra keys "url" and "title".
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        this.jumpToActivity(intent);
    }

    /**
     * Any font scale other than 1 is replaced by a default Configuration, whose font scale is 1.
     * As a result, the system font-size setting does not change text size in this activity.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1.0F) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }

        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the default font scale through getResources before the superclass handles the
        // change.
        if (newConfig.fontScale != 1.0F) {
            this.getResources();
        }

        super.onConfigurationChanged(newConfig);
    }

    public InputFilter emojiFilter() {
        return new InputFilter() {
            // The whole pattern is matched against the inserted text.
            public Pattern pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
                // InputFilter semantics: returning "" drops the whole insertion when any character
                // matches, and returning null keeps the text as typed.
                return this.pattern.matcher(charSequence).find() ? "" : null;
            }
        };
    }

    /**
     * The shared ShowDialog is only dismissed, while the three AlertDialogs are dismissed if
     * showing and their fields set to null.
     */
    public final void dismissAllDialogs() {
        if (this.showDialog != null) {
            this.showDialog.dismissDialog();
        }

        if (this.permissionDialog != null) {
            if (this.permissionDialog.isShowing()) {
                this.permissionDialog.dismiss();
            }

            this.permissionDialog = null;
        }

        if (this.maintenanceDialog != null) {
            if (this.maintenanceDialog.isShowing()) {
                this.maintenanceDialog.dismiss();
            }

            this.maintenanceDialog = null;
        }

        if (this.explainDialog != null) {
            if (this.explainDialog.isShowing()) {
                this.explainDialog.dismiss();
            }

            this.explainDialog = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dialogs are closed after super.onDestroy, so no dialog window outlives the activity.
        this.dismissAllDialogs();
    }

    /**
     * Screens that do not handle permission results themselves still get their annotated
     * PermissionGen methods called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
