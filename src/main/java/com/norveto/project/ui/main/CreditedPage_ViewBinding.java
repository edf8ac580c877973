/*
 * Fills CreditedPage's five public view fields from the inflated layout on construction and nulls
 * them in a single allowed unbind. Before construction the fields are null, which updateBorrowInfo
 * checks for.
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
 * Five required views. Each id must exist in main_tab2_2 with the stated type, or the bind fails.
 */
public class CreditedPage_ViewBinding<T extends CreditedPage> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null here marks the binding as already
     * released.
     */
    public T target;

    @UiThread
    public CreditedPage_ViewBinding(T target, View source) {
        this.target = target;

        // A plain View lookup, so no type check applies to this id; the quoted field names only go
        // into the exception message when an id is missing.
        target.mApplyForLoan = Utils.findRequiredView(source, R.id.apply_for_loan, "field 'mApplyForLoan'");
        target.mLlMyBill = Utils.findRequiredViewAsType(source, R.id.ll_my_bill, "field 'mLlMyBill'", LinearLayout.class);
        target.mLlLoanRecords = Utils.findRequiredViewAsType(source, R.id.ll_loan_records, "field 'mLlLoanRecords'", LinearLayout.class);
        target.mTvCanUsed = Utils.findRequiredViewAsType(source, R.id.tv_can_used, "field 'mTvCanUsed'", TextView.class);
        target.mTvBorrowDays = Utils.findRequiredViewAsType(source, R.id.tv_borrow_days, "field 'mTvBorrowDays'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;

        // The guard rejects a second unbind, because target is set to null at the end of the
        // first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the fields drops the fragment's references to its views after unbind.
        target.mApplyForLoan = null;
        target.mLlMyBill = null;
        target.mLlLoanRecords = null;
        target.mTvCanUsed = null;
        target.mTvBorrowDays = null;

        // Clearing the reference is what arms the guard above for any later call.
        this.target = null;
    }
}
