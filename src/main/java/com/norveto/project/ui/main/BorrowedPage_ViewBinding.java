/*
 * Fills BorrowedPage's five public view fields from the inflated layout when constructed. It nulls
 * them in unbind, which may be called once.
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
 * Binds the five views of BorrowedPage. Each lookup is required, so a layout without one of these
 * ids throws while binding.
 */
public class BorrowedPage_ViewBinding<T extends BorrowedPage> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null to detect a repeated call.
   */
  public T target;

  @UiThread
  public BorrowedPage_ViewBinding(T target, View source) {
    this.target = target;

    // Looked up as a plain View with no cast, unlike the four typed lookups below; the quoted
    // field name only feeds the exception message.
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
    // unbind may run only once per binding. A second call throws because target was cleared the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields is what lets the fragment's null checks skip events that arrive after its
    // view is gone.
    target.mApplyForLoan = null;
    target.mLlMyBill = null;
    target.mLlLoanRecords = null;
    target.mLoanAmount = null;
    target.mTvBorrowDays = null;

    // Dropping the page reference lets the fragment be collected even if this binding object is
    // still held.
    this.target = null;
  }
}
