/*
 * Binds ExtensionSuccessActivity's text views and its two buttons by id when constructed. unbind
 * then nulls the same fields after the base binding has unbound its own views.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;

public class ExtensionSuccessActivity_ViewBinding<T extends ExtensionSuccessActivity> extends BaseActivity1_ViewBinding<T> {

  @UiThread
  public ExtensionSuccessActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails at bind time with the field name in the message if the id is absent or
    // holds a view of another type.
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mTvLength'", TextView.class);
    target.mShouldStill = Utils.findRequiredViewAsType(source, R.id.should_still, "field 'mShouldStill'", TextView.class);
    target.mDueAndDue = Utils.findRequiredViewAsType(source, R.id.due_and_due, "field 'mDueAndDue'", TextView.class);
    target.mRepaymentDate = Utils.findRequiredViewAsType(source, R.id.repayment_date, "field 'mRepaymentDate'", TextView.class);
    target.mBtnMyBill = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'mBtnMyBill'", Button.class);
    target.mBtnBackHome = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'mBtnBackHome'", Button.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields can still be cleared once the base unbind has run.
    T target = this.target;
    super.unbind();

    target.mTvAmount = null;
    target.mTvLength = null;
    target.mShouldStill = null;
    target.mDueAndDue = null;
    target.mRepaymentDate = null;
    target.mBtnMyBill = null;
    target.mBtnBackHome = null;
  }
}
