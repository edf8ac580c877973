/*
 * Binds the fourteen views of the bill-detail screen into ConsumeBillDetailsActivity's public
 * fields and nulls them on unbind. The base binding runs first in both directions, so the base
 * class's own views are handled before this screen's fields. Every lookup is required: an id
 * absent from the inflated layout stops binding with an error naming the quoted field.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;

public class ConsumeBillDetailsActivity_ViewBinding<T extends ConsumeBillDetailsActivity> extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public ConsumeBillDetailsActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mBillTitle = Utils.findRequiredViewAsType(source, R.id.bill_title, "field 'mBillTitle'", TextView.class);
    target.mTotalBill = Utils.findRequiredViewAsType(source, R.id.total_bill, "field 'mTotalBill'", TextView.class);
    target.mPrincipal = Utils.findRequiredViewAsType(source, R.id.principal, "field 'mPrincipal'", TextView.class);
    target.mInterest = Utils.findRequiredViewAsType(source, R.id.interest, "field 'mInterest'", TextView.class);
    target.mTransferServiceFee = Utils.findRequiredViewAsType(source, R.id.transfer_service_fee, "field 'mTransferServiceFee'", TextView.class);
    target.mRiskApprovalFee = Utils.findRequiredViewAsType(source, R.id.risk_approval_fee, "field 'mRiskApprovalFee'", TextView.class);
    target.mPlatformServiceFee = Utils.findRequiredViewAsType(source, R.id.platform_service_fee, "field 'mPlatformServiceFee'", TextView.class);
    // The id rl_item_1 must resolve to a LinearLayout, or this typed lookup fails its type check.
    target.mTransactionRows = Utils.findRequiredViewAsType(source, R.id.rl_item_1, "field 'mTransactionRows'", LinearLayout.class);
    target.mTransactionType = Utils.findRequiredViewAsType(source, R.id.transaction_type, "field 'mTransactionType'", TextView.class);
    target.mTransactionDate = Utils.findRequiredViewAsType(source, R.id.transaction_date, "field 'mTransactionDate'", TextView.class);
    target.mRepayment = Utils.findRequiredViewAsType(source, R.id.repayment, "field 'mRepayment'", TextView.class);
    target.mLoanUse = Utils.findRequiredViewAsType(source, R.id.loan_use, "field 'mLoanUse'", TextView.class);
    // Both buttons are bound as plain View, so the layout may use any view type for them. The
    // activity only sets listeners and the enabled state on them.
    target.mBtDelay = Utils.findRequiredView(source, R.id.bt_delay, "field 'mBtDelay'");
    target.mBtCancelExtension = Utils.findRequiredView(source, R.id.bt_cancel_extension, "field 'mBtCancelExtension'");
  }

  @Override
  public void unbind() {
    // Kept in a local because the fields are cleared only after the base unbind has already run.
    T target = this.target;
    super.unbind();

    target.mBillTitle = null;
    target.mTotalBill = null;
    target.mPrincipal = null;
    target.mInterest = null;
    target.mTransferServiceFee = null;
    target.mRiskApprovalFee = null;
    target.mPlatformServiceFee = null;
    target.mTransactionRows = null;
    target.mTransactionType = null;
    target.mTransactionDate = null;
    target.mRepayment = null;
    target.mLoanUse = null;
    target.mBtDelay = null;
    target.mBtCancelExtension = null;
  }
}
