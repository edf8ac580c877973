/*
 * Binds the ExtensionActivity views. The constructor first lets the base binding run, then finds
 * each required view in the given root by id and stores it in the matching public field. unbind
 * clears those same fields again, so the activity holds no view references afterwards.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;
import com.norveto.project.widget.MultiLineRadioGroup;

public class ExtensionActivity_ViewBinding<T extends ExtensionActivity> extends BaseActivity2_ViewBinding<T> {

  @UiThread
  public ExtensionActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws, naming the field, when an id is missing from the layout or
    // the view has another type, so layout mismatches surface at bind time.
    target.mTotalBill = Utils.findRequiredViewAsType(source, R.id.total_bill, "field 'mTotalBill'", TextView.class);
    target.mTvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'mTvReturn'", TextView.class);
    target.mPaymentMethod = Utils.findRequiredViewAsType(source, R.id.Payment_method, "field 'mPaymentMethod'", TextView.class);
    target.mTvBunga = Utils.findRequiredViewAsType(source, R.id.tv_bunga, "field 'mTvBunga'", TextView.class);
    target.mServiceFee = Utils.findRequiredViewAsType(source, R.id.service_fee, "field 'mServiceFee'", TextView.class);
    target.mDueAndDue = Utils.findRequiredViewAsType(source, R.id.due_and_due, "field 'mDueAndDue'", TextView.class);
    target.mRepaymentDate = Utils.findRequiredViewAsType(source, R.id.repayment_date, "field 'mRepaymentDate'", TextView.class);
    target.mBtDelay = Utils.findRequiredViewAsType(source, R.id.bt_delay, "field 'mBtDelay'", Button.class);
    target.mTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.type_radioGroup, "field 'mTypeRadioGroup'", MultiLineRadioGroup.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the base unbind runs, so the fields below can still
    // be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.mTotalBill = null;
    target.mTvReturn = null;
    target.mPaymentMethod = null;
    target.mTvBunga = null;
    target.mServiceFee = null;
    target.mDueAndDue = null;
    target.mRepaymentDate = null;
    target.mBtDelay = null;
    target.mTypeRadioGroup = null;
  }
}
