/*
 * Binds six views found under a root view into fields of a MainTab2 instance, then clears them
 * again through Unbinder. The constructor resolves every id against source at once, so the layout
 * must contain each of them; unbind nulls the same fields and drops the target, which makes each
 * binding usable for one unbind only.
 */
package com.norveto.project.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.widget.CustomViewPager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MainTab2_ViewBinding<T extends MainTab2> implements Unbinder {
    public T target;

    @UiThread
    public MainTab2_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails, naming the quoted field, if the id is missing from source or the view
        // is not of the requested class; mTopViewBg is fetched as a plain View, so any view type
        // fits.
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'mVpContent'", CustomViewPager.class);
        target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
        target.mTopViewBg = Utils.findRequiredView(source, R.id.top_view_bg, "field 'mTopViewBg'");
        target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
        target.mIvTab2Logo = Utils.findRequiredViewAsType(source, R.id.tab2_logo, "field 'mIvTab2Logo'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mVpContent = null;
        target.mLlBg = null;
        target.mTopViewBg = null;
        target.mIvMessage = null;
        target.mIvTab2Logo = null;
        target.refreshLayout = null;

        // Clearing target last makes a second unbind call hit the IllegalStateException check
        // above.
        this.target = null;
    }
}
