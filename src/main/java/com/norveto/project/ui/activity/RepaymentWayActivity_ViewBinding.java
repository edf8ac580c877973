/*
 * Binds RepaymentWayActivity's views in the Butter Knife style. The constructor looks up each view
 * by id in the source view and stores it in the target's field, and unbind clears those fields
 * again. The base class binding runs first in both directions.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;

public class RepaymentWayActivity_ViewBinding<T extends RepaymentWayActivity> extends BaseActivity1_ViewBinding<T> {
  @UiThread
  public RepaymentWayActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field name appears in that error message.
    target.mRlOtc = Utils.findRequiredViewAsType(source, R.id.rl_otc, "field 'mRlOtc'", RelativeLayout.class);
    target.mAlfamartItem = Utils.findRequiredViewAsType(source, R.id.Alfamart_item, "field 'mAlfamartItem'", RelativeLayout.class);
    target.mRepay = Utils.findRequiredViewAsType(source, R.id.repay, "field 'mRepay'", TextView.class);
    target.mBillTitle = Utils.findRequiredViewAsType(source, R.id.bill_title, "field 'mBillTitle'", TextView.class);
    target.mTotalBill = Utils.findRequiredViewAsType(source, R.id.total_bill, "field 'mTotalBill'", TextView.class);
    target.mOverdueBill = Utils.findRequiredViewAsType(source, R.id.overdue_bill, "field 'mOverdueBill'", TextView.class);
    target.mCbAlfamart = Utils.findRequiredViewAsType(source, R.id.cb_alfamart, "field 'mCbAlfamart'", CheckBox.class);
    target.mActualPayment = Utils.findRequiredViewAsType(source, R.id.actual_payment, "field 'mActualPayment'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local variable before super.unbind(), so these fields can still be
    // cleared whatever the base class does with its own reference.
    T target = this.target;
    super.unbind();

    // Clearing the fields after unbind makes any later access show up as a null rather than a
    // detached view.
    target.mRlOtc = null;
    target.mAlfamartItem = null;
    target.mRepay = null;
    target.mBillTitle = null;
    target.mTotalBill = null;
    target.mOverdueBill = null;
    target.mCbAlfamart = null;
    target.mActualPayment = null;
    target.mListView = null;
  }
}
