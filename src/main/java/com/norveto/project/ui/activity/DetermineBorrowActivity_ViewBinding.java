/*
 * Binds each view field of DetermineBorrowActivity by id from the inflated layout, after the base
 * class binds its own fields, and sets the same fields back to null on unbind.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;

public class DetermineBorrowActivity_ViewBinding<T extends DetermineBorrowActivity> extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public DetermineBorrowActivity_ViewBinding(T target, View source) {
    // The base binding runs first, so its fields are set before this class binds its own.
    super(target, source);

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout missing any of these views fails at bind time rather than later.
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'mTvBankName'", TextView.class);
    target.mBankIcon = Utils.findRequiredViewAsType(source, R.id.bank_icon, "field 'mBankIcon'", ImageView.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tvCardNum, "field 'mTvCardNum'", TextView.class);
    target.mCbServiceAgreement = Utils.findRequiredViewAsType(source, R.id.cb_service_agreement, "field 'mCbServiceAgreement'", CheckBox.class);
    target.mServiceAgreement = Utils.findRequiredViewAsType(source, R.id.service_agreement, "field 'mServiceAgreement'", TextView.class);
    target.mLlBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'mLlBank'", LinearLayout.class);
    target.mNoBankCard = Utils.findRequiredViewAsType(source, R.id.ll_no_bank_card, "field 'mNoBankCard'", LinearLayout.class);
    target.mLoanAmount = Utils.findRequiredViewAsType(source, R.id.loan_amount, "field 'mLoanAmount'", TextView.class);
    target.mActualAmount = Utils.findRequiredViewAsType(source, R.id.actual_amount, "field 'mActualAmount'", TextView.class);
    target.mBorrowLength = Utils.findRequiredViewAsType(source, R.id.borrow_length, "field 'mBorrowLength'", TextView.class);
    target.mRepayment = Utils.findRequiredViewAsType(source, R.id.repayment, "field 'mRepayment'", TextView.class);
    target.mTransferServiceFee = Utils.findRequiredViewAsType(source, R.id.transfer_service_fee, "field 'mTransferServiceFee'", TextView.class);
    target.mDueAndDue = Utils.findRequiredViewAsType(source, R.id.due_and_due, "field 'mDueAndDue'", TextView.class);
    target.mRepaymentDate = Utils.findRequiredViewAsType(source, R.id.repayment_date, "field 'mRepaymentDate'", TextView.class);
    // Bound without a type check because the field is declared as a plain View.
    target.mLlLoanUse = Utils.findRequiredView(source, R.id.ll_loanuse, "field 'mLlLoanUse'");
    target.mLoanUse = Utils.findRequiredViewAsType(source, R.id.et_loanuse, "field 'mLoanUse'", TextView.class);
    target.mTvBorrowAcount = Utils.findRequiredViewAsType(source, R.id.tv_borrow_acount, "field 'mTvBorrowAcount'", TextView.class);
    target.mTvBorrowDays = Utils.findRequiredViewAsType(source, R.id.tv_borrow_days, "field 'mTvBorrowDays'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, which may clear the stored reference.
    T target = this.target;
    super.unbind();

    // Setting these fields to null drops the activity's references to the views once unbinding is
    // done.
    target.mBtnNext = null;
    target.mTvBankName = null;
    target.mBankIcon = null;
    target.mTvCardNum = null;
    target.mCbServiceAgreement = null;
    target.mServiceAgreement = null;
    target.mLlBank = null;
    target.mNoBankCard = null;
    target.mLoanAmount = null;
    target.mActualAmount = null;
    target.mBorrowLength = null;
    target.mRepayment = null;
    target.mTransferServiceFee = null;
    target.mDueAndDue = null;
    target.mRepaymentDate = null;
    target.mLlLoanUse = null;
    target.mLoanUse = null;
    target.mTvBorrowAcount = null;
    target.mTvBorrowDays = null;
  }
}
