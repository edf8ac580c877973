/*
 * Assigns the eight RegisterActivity view fields from the layout by id after the base binding
 * runs, and clears them again on unbind. Each lookup passes the field name as its description, so
 * a missing id or a wrong type fails when the activity binds rather than later when the view is
 * used; mVLinePhone uses findRequiredView because it is kept as a plain View. unbind copies target
 * to a local before super.unbind(), so the nulling does not depend on this.target afterwards. Once
 * unbound, mBtnSendCode is null, which the countdown subscriber checks for.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;
import com.norveto.project.widget.PassWoedText;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public RegisterActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mPageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'mPageTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mVLinePhone = Utils.findRequiredView(source, R.id.vLinePhone, "field 'mVLinePhone'");
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'mEtVerifyCode'", PassWoedText.class);
    target.mBtnSendCode = Utils.findRequiredViewAsType(source, R.id.btnSendCode, "field 'mBtnSendCode'", Button.class);
    target.mBtnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'mBtnContinue'", Button.class);
    target.mCbServiceAgreement = Utils.findRequiredViewAsType(source, R.id.cb_service_agreement, "field 'mCbServiceAgreement'", CheckBox.class);
    target.mServiceAgreement = Utils.findRequiredViewAsType(source, R.id.service_agreement, "field 'mServiceAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mPageTitle = null;
    target.mEtPhone = null;
    target.mVLinePhone = null;
    target.mEtVerifyCode = null;
    target.mBtnSendCode = null;
    target.mBtnContinue = null;
    target.mCbServiceAgreement = null;
    target.mServiceAgreement = null;
  }
}
