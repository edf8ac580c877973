/*
 * Binds the five views of the transaction-password check screen into CheckTransactionPwActivity's
 * fields and nulls them on unbind. Each lookup fails at bind time if its id is missing from the
 * layout, and the quoted field name appears in that error.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;

public class CheckTransactionPwActivity_ViewBinding<T extends CheckTransactionPwActivity> extends BaseActivity1_ViewBinding<T> {
  @UiThread
  public CheckTransactionPwActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mEtOldPw = Utils.findRequiredViewAsType(source, R.id.etOldPw, "field 'mEtOldPw'", EditText.class);
    target.mIvSeeOldPw = Utils.findRequiredViewAsType(source, R.id.ivSeeOldPw, "field 'mIvSeeOldPw'", ImageView.class);
    target.mVLinePwd2 = Utils.findRequiredView(source, R.id.vLinePwd2, "field 'mVLinePwd2'");
    // The field name mBtnNextStep must match the activity field exactly.
    target.mBtnNextStep = Utils.findRequiredViewAsType(source, R.id.btnNextStep, "field 'mBtnNextStep'", Button.class);
    target.mForgetPassword = Utils.findRequiredViewAsType(source, R.id.forgetpassword, "field 'mForgetPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    // Held in a local first, so the fields below are cleared without relying on this.target after
    // the base unbind has run.
    T target = this.target;
    super.unbind();

    target.mEtOldPw = null;
    target.mIvSeeOldPw = null;
    target.mVLinePwd2 = null;
    target.mBtnNextStep = null;
    target.mForgetPassword = null;
  }
}
