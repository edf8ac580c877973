/*
 * Looks up four required text views by id in a source view and assigns them to a
 * TransactionRecordListAdapter's public fields. Each lookup fails when its view is missing or has
 * another type. unbind nulls the fields and then the target, which leaves the binding unusable
 * afterwards.
 */
package com.norveto.project.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kd2.yo925.R;

public class TransactionRecordListAdapter_ViewBinding<T extends TransactionRecordListAdapter> implements Unbinder {
  public T target;

  @UiThread
  public TransactionRecordListAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvOverdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'mTvOverdue'", TextView.class);
    target.mTvCurrentRepay = Utils.findRequiredViewAsType(source, R.id.tv_current_repay, "field 'mTvCurrentRepay'", TextView.class);
    target.mTvPaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_payment_date, "field 'mTvPaymentDate'", TextView.class);
    target.mTvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'mTvPaymentType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the fields be cleared through it before this.target is nulled; a
    // null here means unbind was already called, and that throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOverdue = null;
    target.mTvCurrentRepay = null;
    target.mTvPaymentDate = null;
    target.mTvPaymentType = null;

    this.target = null;
  }
}
