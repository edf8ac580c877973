/*
 * Binds the ViewPager that TransactionRecordActivity fills in initView, and clears it on unbind()
 * after the base binding has unbound. The lookup throws if vpContent is missing or is not a
 * ViewPager.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;

public class TransactionRecordActivity_ViewBinding<T extends TransactionRecordActivity> extends BaseActivity1_ViewBinding<T> {
    @UiThread
    public TransactionRecordActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'mVpContent'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.mVpContent = null;
    }
}
