/*
 * Fills the success screen's six text views and its back-home button through required,
 * type-checked id lookups in the source view. A missing or wrongly typed view therefore fails at
 * bind time, with the field name in the message. unbind calls the parent first, then nulls all
 * seven fields.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;

public class BorrowSuccessActivity_ViewBinding<T extends BorrowSuccessActivity> extends BaseActivity1_ViewBinding<T> {
  @UiThread
  public BorrowSuccessActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mLoanAmount = Utils.findRequiredViewAsType(source, R.id.loan_amount, "field 'mLoanAmount'", TextView.class);
    target.mPaymentCard = Utils.findRequiredViewAsType(source, R.id.payment_card, "field 'mPaymentCard'", TextView.class);
    target.mTvReceiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_receive_amount, "field 'mTvReceiveAmount'", TextView.class);
    target.mTvDueShouldAlso = Utils.findRequiredViewAsType(source, R.id.tv_due_should_also, "field 'mTvDueShouldAlso'", TextView.class);
    target.mRepaymentDate = Utils.findRequiredViewAsType(source, R.id.repayment_date, "field 'mRepaymentDate'", TextView.class);
    target.mTvUsed = Utils.findRequiredViewAsType(source, R.id.tv_used, "field 'mTvUsed'", TextView.class);
    target.mBtnBackHome = Utils.findRequiredViewAsType(source, R.id.btn_back_home, "field 'mBtnBackHome'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is copied before the parent's unbind runs, so the seven fields can still be
    // cleared through this local.
    T target = this.target;
    super.unbind();

    target.mLoanAmount = null;
    target.mPaymentCard = null;
    target.mTvReceiveAmount = null;
    target.mTvDueShouldAlso = null;
    target.mRepaymentDate = null;
    target.mTvUsed = null;
    target.mBtnBackHome = null;
  }
}
