/*
 * Binds four required text views from a source view onto a SuccessRepayListAdapter's fields, and
 * clears them again. The constructor looks up each view by id and casts it, and fails if one is
 * missing or has another type. unbind nulls the same four fields and then drops the target, so a
 * second unbind call throws.
 */
package com.norveto.project.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kd2.yo925.R;

public class SuccessRepayListAdapter_ViewBinding<T extends SuccessRepayListAdapter> implements Unbinder {
  public T target;

  @UiThread
  public SuccessRepayListAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvOverdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'mTvOverdue'", TextView.class);
    target.mTvCurrentRepay = Utils.findRequiredViewAsType(source, R.id.tv_current_repay, "field 'mTvCurrentRepay'", TextView.class);
    target.mTvPaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_payment_date, "field 'mTvPaymentDate'", TextView.class);
    target.mTvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'mTvPaymentType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once; this check makes a repeated unbind fail loudly
    // rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOverdue = null;
    target.mTvCurrentRepay = null;
    target.mTvPaymentDate = null;
    target.mTvPaymentType = null;

    this.target = null;
  }
}
