/*
 * Binds the cash-borrow screen's views to the activity's public fields and clears them again. The
 * constructor looks up each required view by id in the source view and casts it to the field's
 * type. unbind runs the parent binding's unbind first, then nulls the same five fields.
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

public class BorrowCashActivity_ViewBinding<T extends BorrowCashActivity> extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public BorrowCashActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mLoanAmount = Utils.findRequiredViewAsType(source, R.id.total_bill, "field 'mLoanAmount'", TextView.class);
    target.mTersediaAmount = Utils.findRequiredViewAsType(source, R.id.tersedia_amount, "field 'mTersediaAmount'", TextView.class);
    target.mEtSelect = Utils.findRequiredViewAsType(source, R.id.et_select, "field 'mEtSelect'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
    target.mTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.type_radioGroup, "field 'mTypeRadioGroup'", MultiLineRadioGroup.class);
  }

  @Override
  public void unbind() {
    // The target is copied before the parent's unbind runs, so the fields below are still reached
    // through this local afterwards.
    T target = this.target;
    super.unbind();

    target.mLoanAmount = null;
    target.mTersediaAmount = null;
    target.mEtSelect = null;
    target.mBtnNext = null;
    target.mTypeRadioGroup = null;
  }
}
