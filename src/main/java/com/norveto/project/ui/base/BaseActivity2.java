/*
 * Base screen for activities with a white toolbar and a light status bar. onCreate sets the
 * subclass layout, binds the toolbar views and configures navigation. It then colours the status
 * bar and toolbar white, switches the status bar to light mode, and calls initView and
 * initListener. initData runs on the first onResume only. Subclasses supply getLayoutId and may
 * override isNavigationEnabled.
 */
package com.norveto.project.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kd2.yo925.R;

import com.jaeger.library.StatusBarUtil;

public abstract class BaseActivity2 extends MBaseActivity {

    public boolean needsInitData;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.ivToolbarNavigation)
    public LinearLayout mToolbarNavigation;
    @BindView(R.id.llToolbarTitle)
    public LinearLayout mLlToolbarTitle;
    @BindView(R.id.tvToolbarTitle)
    public TextView mToolbarTitle;
    @BindView(R.id.tvToolbarSubTitle)
    public TextView mToolbarSubTitle;
    @BindView(R.id.ibToolbarMore)
    public ImageButton mIbToolbarMore;

    public BaseActivity2() {
        needsInitData = false;
    }

    public final void initToolbar() {
        // Home-as-up is enabled only when a toolbar is bound, navigation is enabled and an action
        // bar exists; a press on that home item reaches onOptionsItemSelected, which finishes the
        // activity.
        if (mToolbar != null) {
            if (isNavigationEnabled()) {
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
            }
        }

        mToolbarNavigation.setVisibility(isNavigationEnabled() ? View.VISIBLE : View.GONE);
        mToolbarNavigation.setOnClickListener(view -> onBackPressed());
        // Without navigation, the title gets 40 pixels of left padding in place of the hidden back
        // control.
        mLlToolbarTitle.setPadding(isNavigationEnabled() ? 0 : 40, 0, 0, 0);
    }

    public boolean isNavigationEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needsInitData = true;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initToolbar();
        // One colour value tints both the status bar and the toolbar background; setLightMode
        // comes after setColor, so it applies to the bar just coloured white.
        int color=getResources().getColor(R.color.white);
        StatusBarUtil.setColor(this,color,1);
        // mToolbar is used here without the null check that initToolbar makes, so the layout must
        // contain the toolbar id; binding already fails otherwise.
        mToolbar.setBackgroundColor(color);
        StatusBarUtil.setLightMode(this);

        initView();
        initListener();
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initListener() {

    }

    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Load data only on the first resume after creation
        if (needsInitData) {
            needsInitData = false;
            initData();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes the activity for the toolbar home item and still passes the item on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void setToolbarTitle(String title) {
        mToolbarTitle.setText(title);
    }

    public void setToolbarSubTitle(String subTitle) {
        mToolbarSubTitle.setText(subTitle);
        mToolbarSubTitle.setVisibility(subTitle.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
