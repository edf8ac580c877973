/*
 * Connects RepayPlanListAdapter's four TextView fields to views in a given layout. The constructor
 * finds each view by id and assigns it to the target. unbind sets those fields and the target to
 * null, so unbind can run only once for each binding.
 */
package com.norveto.project.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kd2.yo925.R;

/**
 * Binds the same four TextViews as IousListAdapter's binding, without the empty layout.
 */
public class RepayPlanListAdapter_ViewBinding<T extends RepayPlanListAdapter> implements Unbinder {
    public T target;

    @UiThread
    public RepayPlanListAdapter_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not a
        // TextView, naming the field in the message.
        target.mTvOverdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'mTvOverdue'", TextView.class);
        target.mTvCurrentRepay = Utils.findRequiredViewAsType(source, R.id.tv_current_repay, "field 'mTvCurrentRepay'", TextView.class);
        target.mTvPaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_payment_date, "field 'mTvPaymentDate'", TextView.class);
        target.mTvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'mTvPaymentType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvOverdue = null;
        target.mTvCurrentRepay = null;
        target.mTvPaymentDate = null;
        target.mTvPaymentType = null;

        this.target = null;
    }
}
