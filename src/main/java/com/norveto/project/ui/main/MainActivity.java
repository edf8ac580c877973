/*
 * Runs the main screen as a two-page pager driven by a radio group, where checking a tab switches
 * the page and swaps both tab icons between pressed and normal artwork. initData builds the
 * version-check presenter, the pages and the adapter, selects page 0, then queues the version
 * check on ThreadPoolHolder. initListener wires the radio group to the pager. The back key goes
 * through DoubleBackExit, and each resume re-checks the permission list.
 */
package com.norveto.project.ui.main;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.ui.adapter.CommonFragmentPagerAdapter;
import com.norveto.project.ui.base.BaseActivity1;
import com.norveto.project.ui.base.BaseFragment;
import com.norveto.project.ui.base.MBaseActivity;
import com.norveto.project.widget.CustomViewPager;

import app.presenter.VersionCheckPresenter;
import app.loan.callback.VersionCheckCallback;
import app.thread.ThreadPoolHolder;
import app.util.DoubleBackExit;
import app.util.CacheDirs;
import app.util.PermissionUtils;
import app.util.ResHelper;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts two pages in a pager: index 0 is MainTab2 and index 1 is MainTab3. It also receives the
 * version-check presenter's callbacks through VersionCheckCallback.
 */
public class MainActivity extends BaseActivity1 implements VersionCheckCallback {
    /**
     * Assigned in initData before the version-check task is queued, so the Runnable's getPresenter
     * call sees a non-null value.
     */
    public VersionCheckPresenter presenter;

    @BindView(R.id.main_tab2_rb)
    public RadioButton mMainTab2Rb;
    @BindView(R.id.main_tab3_rb)
    public RadioButton mMainTab3Rb;
    @BindView(R.id.radioGroup)
    public RadioGroup mRadioGroup;

    @BindView(R.id.vpContent)
    public CustomViewPager mVpContent;
    public List<BaseFragment> fragments = new ArrayList<>(2);

    /**
     * Static accessor through which the anonymous Runnable in initData reaches the presenter
     * field.
     */
    public static VersionCheckPresenter getPresenter(MainActivity activity) {
        return activity.presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_b;
    }

    @Override
    public boolean isNavigationEnabled() {
        return false;
    }

    @Override
    public void initData() {
        super.initData();

        CacheDirs.createDir("crash");
        CacheDirs.createDir("idcard");
        CacheDirs.createDir("download");
        presenter = new VersionCheckPresenter(this, this);

        // DoubleBackExit gets a main-looper Handler here, and onKeyDown calls its checkExit on
        // every back press.
        DoubleBackExit.getInstance().setHandler(new Handler(Looper.getMainLooper()));
        StatusBarUtil.setTransparentForImageView(this, null);

        //设置内容view
        mVpContent.setOffscreenPageLimit(2);

        // The offscreen limit of 2 keeps both pages alive. The radio listener hard-codes index 0
        // for MainTab2 and 1 for MainTab3, so any change to this order must be matched there.
        fragments.add(new MainTab2());
        fragments.add(new MainTab3());
        mVpContent.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments));

        // Passing false jumps without the swipe animation. selectTab2 then checks the first radio
        // button and sets the pressed icon to match page 0.
        mVpContent.setCurrentItem(0, false);
        selectTab2();

        // The version check goes to ThreadPoolHolder instead of running inline, and only after the
        // presenter exists.
        ThreadPoolHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                MainActivity.getPresenter(MainActivity.this).checkVersion();
            }
        });
    }

    @Override
    public void initListener() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case moves the pager and redraws both tab icons, so only the selected tab
                // shows pressed artwork. Ids other than the two tabs are ignored.
                switch (checkedId) {
                    case R.id.main_tab2_rb:
                        mVpContent.setCurrentItem(0, false);
                        selectTab2();
                        break;

                    case R.id.main_tab3_rb:
                        mVpContent.setCurrentItem(1, false);
                        Drawable tab3Drawable = getResources().getDrawable(R.mipmap.main_tab3_press);
                        // setCompoundDrawables uses the drawable's own bounds, so each icon is
                        // first sized to 19dp square. Without setBounds it would draw at zero
                        // size.
                        tab3Drawable.setBounds(0, 0, ResHelper.dpToPx(19), ResHelper.dpToPx(19));
                        mMainTab3Rb.setCompoundDrawables(null, tab3Drawable, null, null);
                        Drawable tab2Drawable = getResources().getDrawable(R.mipmap.main_tab2_normal);
                        tab2Drawable.setBounds(0, 0, ResHelper.dpToPx(19), ResHelper.dpToPx(19));
                        mMainTab2Rb.setCompoundDrawables(null, tab2Drawable, null, null);
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // When checkExit returns true, the task is sent to the background rather than
                // finished. The back key is consumed either way, because true is returned.
                if (DoubleBackExit.getInstance().checkExit(this)) {
                    moveTaskToBack(true);
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 如果当前应用缺少必要权限,则显示对话框，提示用户前往权限设置页开启权限
        // 如果用户依然不启动权限，该对话框将在每次调用onResume方法时被弹出
        if (MBaseActivity.lacksPermissions(this, PermissionUtils.PERMISSIONS)) {
            showToAppSettingDialog(this);
        }
    }

    /**
     * On the listener path the tab2 button is already checked, and RadioGroup.check returns early
     * for the current id, so this call does not re-enter the listener.
     */
    public void selectTab2() {
        mRadioGroup.check(R.id.main_tab2_rb);
        Drawable tab2Drawable = getResources().getDrawable(R.mipmap.main_tab2_press);
        tab2Drawable.setBounds(0, 0, ResHelper.dpToPx(19), ResHelper.dpToPx(19));
        mMainTab2Rb.setCompoundDrawables(null, tab2Drawable, null, null);
        Drawable tab3Drawable = getResources().getDrawable(R.mipmap.main_tab3_normal);
        tab3Drawable.setBounds(0, 0, ResHelper.dpToPx(19), ResHelper.dpToPx(19));
        mMainTab3Rb.setCompoundDrawables(null, tab3Drawable, null, null);
    }
}
