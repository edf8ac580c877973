/*
 * Binds ReplaceMobileActivity's views by id onto its fields after the base binding, and unbind
 * nulls them again. Each lookup is required, so a missing view fails at bind time.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;
import com.norveto.project.widget.CodeView;

public class ReplaceMobileActivity_ViewBinding<T extends ReplaceMobileActivity> extends BaseActivity1_ViewBinding<T> {
  @UiThread
  public ReplaceMobileActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mBtnSendCode = Utils.findRequiredViewAsType(source, R.id.btnSendCode, "field 'mBtnSendCode'", Button.class);
    // Uses the untyped lookup because the field is a plain View used only as a colored divider
    // line.
    target.mVLinePhone = Utils.findRequiredView(source, R.id.vLinePhone, "field 'mVLinePhone'");
    target.mCodeview = Utils.findRequiredViewAsType(source, R.id.codeview, "field 'mCodeview'", CodeView.class);
    target.mBtnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'mBtnContinue'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is read into a local first, so the fields can be cleared after the base unbind.
    super.unbind();

    target.mEtPhone = null;
    target.mBtnSendCode = null;
    target.mVLinePhone = null;
    target.mCodeview = null;
    target.mBtnContinue = null;
  }
}
