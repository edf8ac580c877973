/*
 * Connects AccountExceptionPage's two links and three labels to its layout and disconnects them
 * later. The constructor must finish before lazyLoad, which sets listeners on the links without
 * any null check. unbind must run at most once per binding. The fragment's event handler keeps
 * working after unbind only because it tests each label for null.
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
 * Binds the five views of AccountExceptionPage. Each lookup is required, so a layout missing one of these
 * ids throws while binding.
 */
public class AccountExceptionPage_ViewBinding<T extends AccountExceptionPage> implements Unbinder {
  /**
   * Holds the fragment until unbind, after which null marks the binding as released.
   */
  public T target;

  @UiThread
  public AccountExceptionPage_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlMyBill = Utils.findRequiredViewAsType(source, R.id.ll_my_bill, "field 'mLlMyBill'", LinearLayout.class);
    target.mLlLoanRecords = Utils.findRequiredViewAsType(source, R.id.ll_loan_records, "field 'mLlLoanRecords'", LinearLayout.class);
    target.mTvCanUsed = Utils.findRequiredViewAsType(source, R.id.tv_can_used, "field 'mTvCanUsed'", TextView.class);
    target.mLoanAmount = Utils.findRequiredViewAsType(source, R.id.loan_amount, "field 'mLoanAmount'", TextView.class);
    target.mTvBorrowDays = Utils.findRequiredViewAsType(source, R.id.tv_borrow_days, "field 'mTvBorrowDays'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these fields are nulled, the fragment's null checks turn late events into no-ops.
    target.mLlMyBill = null;
    target.mLlLoanRecords = null;
    target.mTvCanUsed = null;
    target.mLoanAmount = null;
    target.mTvBorrowDays = null;

    // Drops the fragment so this binding no longer keeps it reachable.
    this.target = null;
  }
}
