/*
 * Gives AmountFrozenPage its six view fields for the life of one inflated layout. The constructor
 * must finish before lazyLoad, which sets listeners on the two links without a null check. unbind
 * must run once. After that the fragment's event handler finds null labels and skips them.
 */
package com.norveto.project.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kd2.yo925.R;

/**
 * Binds the six AmountFrozenPage view fields from the inflated layout, and unbind() sets them back to
 * null.
 */
public class AmountFrozenPage_ViewBinding<T extends AmountFrozenPage> implements Unbinder {
    /**
     * Kept so unbind can reach the same fragment again.
     */
    public T target;

    @UiThread
    public AmountFrozenPage_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id makes this throw, with the quoted field name in the message.
        target.mApplyForLoan = Utils.findRequiredView(source, R.id.apply_for_loan, "field 'mApplyForLoan'");
        // Unlike the apply view above, these lookups also check the class and throw if the id
        // belongs to another view type.
        target.mLlMyBill = Utils.findRequiredViewAsType(source, R.id.ll_my_bill, "field 'mLlMyBill'", LinearLayout.class);
        target.mLlLoanRecords = Utils.findRequiredViewAsType(source, R.id.ll_loan_records, "field 'mLlLoanRecords'", LinearLayout.class);
        target.mTvCanUsed = Utils.findRequiredViewAsType(source, R.id.tv_can_used, "field 'mTvCanUsed'", TextView.class);
        target.mLoanAmount = Utils.findRequiredViewAsType(source, R.id.loan_amount, "field 'mLoanAmount'", TextView.class);
        target.mTvBorrowDays = Utils.findRequiredViewAsType(source, R.id.tv_borrow_days, "field 'mTvBorrowDays'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        // Copied to a local so the check and the clears use one reference.
        T target = this.target;
        // unbind() may run only once per binding, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mApplyForLoan = null;
        target.mLlMyBill = null;
        target.mLlLoanRecords = null;
        target.mTvCanUsed = null;
        target.mLoanAmount = null;
        target.mTvBorrowDays = null;

        // Clearing target is what marks this binding as already unbound.
        this.target = null;
    }
}
