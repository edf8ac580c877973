/*
 * Looks up the two password fields and the Next button by id after the base binding has run, and
 * throws if any is missing or of another type. unbind() lets the base unbind first, then sets the
 * three fields to null. The ids match SetTransactionPwActivity_ViewBinding because both activities
 * load activity_set_pay_password.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;

/**
 * Binds the two pay-password fields and the Next button of SetPaymentPwActivity.
 */
public class SetPaymentPwActivity_ViewBinding<T extends SetPaymentPwActivity> extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public SetPaymentPwActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
    target.mEtPwd2 = Utils.findRequiredViewAsType(source, R.id.etPwd2, "field 'mEtPwd2'", EditText.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mEtPwd = null;
    target.mEtPwd2 = null;
    target.mBtnNext = null;
  }
}
