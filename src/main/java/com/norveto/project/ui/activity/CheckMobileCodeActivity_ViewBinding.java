/*
 * Binds the views of the mobile-code check screen to fields of CheckMobileCodeActivity and clears
 * them again on unbind. The constructor runs the base binding first. It then looks up each view in
 * the inflated source by id and writes it into the activity's public field. unbind reverses this
 * after the base unbind has run.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;
import com.norveto.project.widget.CodeView;

public class CheckMobileCodeActivity_ViewBinding<T extends CheckMobileCodeActivity> extends BaseActivity1_ViewBinding<T> {
  @UiThread
  public CheckMobileCodeActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.mBtnSendCode = Utils.findRequiredViewAsType(source, R.id.btnSendCode, "field 'mBtnSendCode'", Button.class);
    // Looked up without a type cast, so this divider may be any View type in the layout.
    target.mVLinePhone = Utils.findRequiredView(source, R.id.vLinePhone, "field 'mVLinePhone'");
    target.mCodeview = Utils.findRequiredViewAsType(source, R.id.codeview, "field 'mCodeview'", CodeView.class);
    target.mBtnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'mBtnContinue'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mTvPhone = null;
    target.mBtnSendCode = null;
    target.mVLinePhone = null;
    target.mCodeview = null;
    target.mBtnContinue = null;
  }
}
