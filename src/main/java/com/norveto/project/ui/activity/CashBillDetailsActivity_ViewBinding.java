/*
 * Binds each view of the bill-detail layout to its field on the activity, and clears those fields
 * again on unbind. The constructor first lets the base binding handle the toolbar and other shared
 * views. It then looks up each id in source and stores the view on the target, cast to the field's
 * type. Utils.findRequiredView* fails when a view is missing, so the layout must contain every id
 * listed. unbind nulls the same fields, so the activity no longer holds its views after the
 * binding is released. Adding a @BindView field to the activity needs a matching line in both
 * methods.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Generic over T so a subclass of the activity can reuse this binding with its own type.
 */
public class CashBillDetailsActivity_ViewBinding<T extends CashBillDetailsActivity> extends BaseActivity1_ViewBinding<T> {
    @UiThread
    public CashBillDetailsActivity_ViewBinding(T target, View source) {
        // The base class binds the shared views before this class binds the screen's own views.
        super(target, source);

        target.mTotalBill = Utils.findRequiredViewAsType(source, R.id.total_bill, "field 'mTotalBill'", TextView.class);
        target.mPrincipal = Utils.findRequiredViewAsType(source, R.id.principal, "field 'mPrincipal'", TextView.class);
        target.mInterest = Utils.findRequiredViewAsType(source, R.id.interest, "field 'mInterest'", TextView.class);
        target.mTransferServiceFee = Utils.findRequiredViewAsType(source, R.id.transfer_service_fee, "field 'mTransferServiceFee'", TextView.class);
        target.mRiskApprovalFee = Utils.findRequiredViewAsType(source, R.id.risk_approval_fee, "field 'mRiskApprovalFee'", TextView.class);
        target.mPlatformServiceFee = Utils.findRequiredViewAsType(source, R.id.platform_service_fee, "field 'mPlatformServiceFee'", TextView.class);
        target.mOverduePenalty = Utils.findRequiredViewAsType(source, R.id.overdue_penalty, "field 'mOverduePenalty'", TextView.class);
        target.mOverdueManFee = Utils.findRequiredViewAsType(source, R.id.overdue_man_fee, "field 'mOverdueManFee'", TextView.class);
        // rl_item_1 must be a LinearLayout in the layout, or this cast lookup fails.
        target.mOverdueRows = Utils.findRequiredViewAsType(source, R.id.rl_item_1, "field 'mOverdueRows'", LinearLayout.class);
        target.mTransactionType = Utils.findRequiredViewAsType(source, R.id.transaction_type, "field 'mTransactionType'", TextView.class);
        target.mTransactionDate = Utils.findRequiredViewAsType(source, R.id.transaction_date, "field 'mTransactionDate'", TextView.class);
        target.mCollectionAccount = Utils.findRequiredViewAsType(source, R.id.collection_account, "field 'mCollectionAccount'", TextView.class);
        target.mRepayment = Utils.findRequiredViewAsType(source, R.id.repayment, "field 'mRepayment'", TextView.class);
        target.mLoanUse = Utils.findRequiredViewAsType(source, R.id.loan_use, "field 'mLoanUse'", TextView.class);
        target.mRepayPlan = Utils.findRequiredViewAsType(source, R.id.repayPlan, "field 'mRepayPlan'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
        // Found as a plain View with no cast, so any view type works for bt_delay.
        target.mBtDelay = Utils.findRequiredView(source, R.id.bt_delay, "field 'mBtDelay'");
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind() runs, so the field clearing below does not
        // depend on what the base unbind leaves in this.target.
        CashBillDetailsActivity target = this.target;

        super.unbind();

        // After this point every bound field is null, so code that runs later must not touch these
        // views.
        target.mTotalBill = null;
        target.mPrincipal = null;
        target.mInterest = null;
        target.mTransferServiceFee = null;
        target.mRiskApprovalFee = null;
        target.mPlatformServiceFee = null;
        target.mOverduePenalty = null;
        target.mOverdueManFee = null;
        target.mOverdueRows = null;
        target.mTransactionType = null;
        target.mTransactionDate = null;
        target.mCollectionAccount = null;
        target.mRepayment = null;
        target.mLoanUse = null;
        target.mRepayPlan = null;
        target.mRecyclerView = null;
        target.mBtDelay = null;
    }
}
