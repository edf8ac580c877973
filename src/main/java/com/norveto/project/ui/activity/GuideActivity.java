/*
 * Shows the splash screen and sends the user on to the login or main screen. initView colours the
 * status bar, hides the toolbar navigation, requests storage, location and phone-state permissions
 * through PermissionGen, and logs an open event. initData queries the app version on a pool
 * thread. initListener starts a countdown. When the countdown emits 0 or the apply button is
 * pressed, jumpToLoginOrMain picks the next screen from the saved token and finishes this
 * activity. Each resume rechecks PermissionUtils.PERMISSIONS, escalating from a fresh request to a
 * settings dialog. subscription and timer hold the countdown state that unsubscribe tears down.
 */
package com.norveto.project.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2;
import com.norveto.project.service.GPMapLocationSerVice;
import com.norveto.project.ui.main.MainActivity;

import app.settings.AppSettings;
import app.thread.ThreadPoolHolder;
import app.ui.listener.GuideCountdown;
import app.presenter.AppVersionPresenter;
import app.loan.callback.AppVersionCallback;
import app.util.AnalyticsEvents;
import app.util.DoubleBackExit;
import app.util.FileLogger;
import app.util.PermissionUtils;
import app.util.ResHelper;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.Timer;

import rx.schedulers.Schedulers;

//启动屏
public class GuideActivity extends BaseActivity2 implements AppVersionCallback {

    public static int APP_REQUEST_CODE = 99;
    /**
     * Handle to the running countdown stream; null before startCountdown and again after
     * unsubscribe.
     */
    public Subscription subscription;
    /**
     * Created inside the observable's subscribe action, so it stays null until the stream is
     * actually subscribed; unsubscribe cancels it and sets it back to null.
     */
    public Timer timer;
    /**
     * Reset to 4 inside the countdown observable each time it is subscribed; GuideCountdown is
     * handed this activity together with the subscriber.
     */
    public int countdown = 0;
    /**
     * Built in initView with this activity as both context and AppVersionCallback; initData
     * dereferences it, so initView must have run first.
     */
    public AppVersionPresenter presenter;

    @BindView(R.id.apply_button)
    public View mApplyButton;

    @BindView(R.id.ivToolbarNavigation)
    public LinearLayout mIvToolbarNavigation;

    /**
     * 标题栏与状态栏统一
     */
    @Override
    public void initView() {
        super.initView();
        // 沉浸式状态栏
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_f88110), 1);
        presenter=new AppVersionPresenter(this,this);
        setToolbarTitle(ResHelper.getString(R.string.pinjaman_tunai));
        // onKeyDown relies on DoubleBackExit.checkExit, which is given a main-looper Handler here.
        DoubleBackExit.getInstance().setHandler(new Handler(Looper.getMainLooper()));
        mIvToolbarNavigation.setVisibility(View.GONE);
        // Request code 100 ties this request to onPermissionsGranted through its
        // @PermissionSuccess annotation; that dispatch only happens because
        // onRequestPermissionsResult forwards every result to PermissionGen.
        PermissionGen request = PermissionGen.with(this);
        request.addRequestCode(100);
        request.permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        request.request();
        AnalyticsEvents.getInstance().userOpen();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide1;
    }

    @Override
    public boolean isNavigationEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the system settings screen re-evaluates the
        // permissions.
        checkPermissions();
    }

    /**
     * Reached only through PermissionGen when request 100 is granted. ContextCompat starts the
     * location service as a foreground service on API 26 and above, and as a plain service below
     * that.
     */
    @PermissionSuccess(requestCode = 100)
    public void onPermissionsGranted() {
        ContextCompat.startForegroundService(this, new Intent(this, GPMapLocationSerVice.class));
    }

    /**
     * The result decides the next step. Never-ask-again opens the app-settings dialog. A plain
     * denial re-requests with code 2, which onRequestPermissionsResult handles. A full grant does
     * nothing.
     */
    public final void checkPermissions() {
        PermissionUtils.checkPermissions(this, PermissionUtils.PERMISSIONS, new PermissionUtils.PermissionCallback() {
            @Override
            public void onNeverAskAgain(String... permissions) {
                showToAppSettingDialog(GuideActivity.this);
            }

            @Override
            public void onDenied(String... permissions) {
                PermissionUtils.requestPermissions(GuideActivity.this, PermissionUtils.PERMISSIONS, 2);
            }

            @Override
            public void onGranted() {
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The version query is handed to ThreadPoolHolder's pool instead of running on the UI
        // thread.
        ThreadPoolHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                presenter.queryAppVersion();
            }
        });
    }

    /**
     * 初始化监听器
     */
    @Override
    public void initListener() {
        super.initListener();
        startCountdown();
        // The countdown is cancelled before navigating, so a later tick of 0 cannot trigger a
        // second jump.
        mApplyButton.setOnClickListener(v -> {
            unsubscribe();
            jumpToLoginOrMain();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both the timer and the subscription so no tick reaches a destroyed activity.
        unsubscribe();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // checkExit decides whether this press is the confirming one; if so the whole
                // process ends via System.exit. Otherwise the event is consumed, so back never
                // finishes the splash screen the normal way.
                if (DoubleBackExit.getInstance().checkExit(this)) {
                    System.exit(0);
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 未登录时跳转到登录界面，否则跳转到主界面
     */
    public void jumpToLoginOrMain() {
        // An empty stored token routes to login, any other token to the main screen. Both branches
        // finish this activity so back cannot return to the splash.
        if (AppSettings.getToken().equals("")) {
            Intent intent = new Intent(this, LoginActivity.class);
            this.jumpToActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            this.jumpToActivity(intent);
            finish();
        }
    }

    // 每秒发出一次倒计时，计到 0 时自动跳转
    public final void startCountdown() {
        // When subscribed on an io thread, the create action resets countdown to 4, wraps the
        // subscriber in a GuideCountdown and schedules it with no delay and a 1000 ms period.
        // Values are observed on the main thread, only the value 0 navigates, and errors are only
        // logged.
        subscription = Observable.<Integer>create(subscriber -> {
                    countdown = 4;
                    GuideCountdown task = new GuideCountdown(this, subscriber);
                    timer = new Timer();
                    timer.schedule(task, 0L, 1000L);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    if (value.intValue() == 0) {
                        jumpToLoginOrMain();
                    }
                }, throwable -> {
                    FileLogger.logFine(throwable.getLocalizedMessage());
                });
    }

    /**
     * 取消订阅
     */
    public void unsubscribe() {
        // Each field is cleared after being stopped, so a second call (button press, then
        // onDestroy) finds both null and does nothing.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 2 is the re-request made by checkPermissions. After it, any denial, even without
        // never-ask-again, goes straight to the settings dialog.
        if (requestCode == 2) {
            PermissionUtils.checkPermissions(this, PermissionUtils.PERMISSIONS, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied(String... permissions) {
                    showToAppSettingDialog(GuideActivity.this);
                }

                @Override
                public void onNeverAskAgain(String... permissions) {
                    showToAppSettingDialog(GuideActivity.this);
                }
            });
        }
        // Forwarded for every request code, so PermissionGen can dispatch the code-100 grant to
        // onPermissionsGranted.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
