/*
 * Copies three views out of an inflated layout into ApplyPage's public fields when constructed. It
 * nulls those fields again when unbind is called once afterwards.
 */
package com.norveto.project.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kd2.yo925.R;

/**
 * Binds three required views by id. A missing id or wrong type fails the bind.
 */
public class ApplyPage_ViewBinding<T extends ApplyPage> implements Unbinder {
    /**
     * Holds the page until unbind, and its null value is what marks the binding as spent.
     */
    public T target;

    @UiThread
    public ApplyPage_ViewBinding(T target, View source) {
        this.target = target;

        // Bound as a plain View, so any widget type with this id is accepted; the quoted field
        // text only goes into the exception message.
        target.mApplyForLoan = Utils.findRequiredView(source, R.id.apply_for_loan, "field 'mApplyForLoan'");
        target.mButtonText = Utils.findRequiredViewAsType(source, R.id.button_text, "field 'mButtonText'", TextView.class);
        target.mTvBorrowDays = Utils.findRequiredViewAsType(source, R.id.tv_borrow_days, "field 'mTvBorrowDays'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;

        // target is cleared at the end of the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mApplyForLoan = null;
        target.mButtonText = null;
        target.mTvBorrowDays = null;

        this.target = null;
    }
}
