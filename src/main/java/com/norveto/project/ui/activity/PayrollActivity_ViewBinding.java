/*
 * Generated view binding for the payroll screen: it fills the camera icon, photo area and Next
 * button fields by resource id, checking each widget's class, and nulls them on unbind after the
 * base binding has run. A missing or mismatched view throws an IllegalStateException naming the
 * field.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;

public class PayrollActivity_ViewBinding<T extends PayrollActivity> extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public PayrollActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mCardCamera = Utils.findRequiredViewAsType(source, R.id.card_camera, "field 'mCardCamera'", ImageView.class);
    target.mPayrollLl = Utils.findRequiredViewAsType(source, R.id.payroll_ll, "field 'mPayrollLl'", LinearLayout.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
  }

  @Override
  public void unbind() {
    // The local keeps the activity reference for the resets after the base unbind.
    T target = this.target;
    super.unbind();

    target.mCardCamera = null;
    target.mPayrollLl = null;
    target.mBtnNext = null;
  }
}
