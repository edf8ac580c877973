/*
 * Base screen for activities with a shared toolbar. onCreate sets the subclass layout and binds
 * the annotated toolbar views. It then configures the toolbar, tints the status bar and calls the
 * initView and initListener hooks. initData runs later, on the first onResume only, guided by the
 * needsInitData flag. Subclasses supply getLayoutId and may override isNavigationEnabled to hide
 * the back control.
 */
package com.norveto.project.ui.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import app.util.ResHelper;

public abstract class BaseActivity1 extends MBaseActivity {

    /**
     * True from onCreate until the first onResume consumes it, so initData runs once per created
     * instance, after the views exist.
     */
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

    public BaseActivity1() {
        needsInitData = false;
    }

    public final void initToolbar() {
        if (this.mToolbar != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                this.mToolbar.setElevation(10.6F);
            }
        }

        // These views are used without a null check, so initToolbar must run after
        // ButterKnife.bind, as onCreate calls it.
        this.mToolbarNavigation.setVisibility(this.isNavigationEnabled() ? View.VISIBLE : View.GONE);
        this.mToolbarNavigation.setOnClickListener(view -> onBackPressed());
        // With navigation hidden, the title gets 40 pixels of left padding in place of the back
        // control; with it shown, the padding is 0.
        this.mLlToolbarTitle.setPadding(this.isNavigationEnabled() ? 0 : 40, 0, 0, 0);
    }

    public boolean isNavigationEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.needsInitData = true;
        this.setContentView(this.getLayoutId());
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set, and must come before initToolbar, which uses them.
        ButterKnife.bind(this);
        this.initToolbar();
        StatusBarUtil.setColor(this, ResHelper.getColor(R.color.color_50ca36), 1);
        this.initView();
        this.initListener();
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
        if (this.needsInitData) {
            this.needsInitData = false;
            this.initData();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        // An empty subtitle hides the view; a null subtitle throws.
        mToolbarSubTitle.setVisibility(subTitle.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
