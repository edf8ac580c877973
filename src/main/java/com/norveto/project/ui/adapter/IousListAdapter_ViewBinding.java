/*
 * Fills the five annotated view fields of an IousListAdapter from one given view and later clears
 * them. The constructor stores the adapter before the lookups so that unbind can reach it. unbind
 * nulls each field and then drops the adapter, and that null adapter is how a repeat call is
 * detected.
 */
package com.norveto.project.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kd2.yo925.R;

public class IousListAdapter_ViewBinding<T extends IousListAdapter> implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    public T target;

    @UiThread
    public IousListAdapter_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or has another view type, so source
        // must hold all five views.
        target.mTvOverdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'mTvOverdue'", TextView.class);
        target.mTvCurrentRepay = Utils.findRequiredViewAsType(source, R.id.tv_current_repay, "field 'mTvCurrentRepay'", TextView.class);
        target.mTvPaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_payment_date, "field 'mTvPaymentDate'", TextView.class);
        target.mTvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'mTvPaymentType'", TextView.class);
        target.mEmptyll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'mEmptyll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the check and the clears below use one reference.
        T target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Rows draw through their holders, not these fields, so clearing them does not change the
        // list on screen.
        target.mTvOverdue = null;
        target.mTvCurrentRepay = null;
        target.mTvPaymentDate = null;
        target.mTvPaymentType = null;
        target.mEmptyll = null;

        // Releases the adapter reference once unbound.
        this.target = null;
    }
}
