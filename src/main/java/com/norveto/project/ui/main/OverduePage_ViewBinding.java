/*
 * Fills OverduePage's five public view fields from its inflated layout on construction. It nulls
 * them again in unbind, which may be called only once.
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
 * Binds the five views of OverduePage. Each lookup is required, so a layout missing one of these
 * ids throws while binding.
 */
public class OverduePage_ViewBinding<T extends OverduePage> implements Unbinder {
  /**
   * Non-null until unbind, whose guard reads it to reject a repeated call.
   */
  public T target;

  @UiThread
  public OverduePage_ViewBinding(T target, View source) {
    this.target = target;

    // Bound as a plain View, so its type is not checked, while the four lookups below fail on a
    // wrong widget type; the quoted names only appear in the exception message.
    target.mApplyForLoan = Utils.findRequiredView(source, R.id.apply_for_loan, "field 'mApplyForLoan'");
    target.mLlMyBill = Utils.findRequiredViewAsType(source, R.id.ll_my_bill, "field 'mLlMyBill'", LinearLayout.class);
    target.mLlLoanRecords = Utils.findRequiredViewAsType(source, R.id.ll_loan_records, "field 'mLlLoanRecords'", LinearLayout.class);
    target.mLoanAmount = Utils.findRequiredViewAsType(source, R.id.loan_amount, "field 'mLoanAmount'", TextView.class);
    target.mTvBorrowDays = Utils.findRequiredViewAsType(source, R.id.tv_borrow_days, "field 'mTvBorrowDays'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these fields are nulled, the fragment's null checks make late events do nothing.
    target.mApplyForLoan = null;
    target.mLlMyBill = null;
    target.mLlLoanRecords = null;
    target.mLoanAmount = null;
    target.mTvBorrowDays = null;

    // Releases the page so the binding no longer keeps it reachable.
    this.target = null;
  }
}
