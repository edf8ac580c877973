/*
 * Attaches LoginActivity's six views by id after the BaseActivity2 binding has bound the base
 * views. unbind nulls them after the superclass unbind. Each field must stay non-private and keep
 * the type given here, or these assignments and casts fail.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each required lookup fails with the quoted field name if the layout lacks the id or holds a
    // different view type.
    target.mAreaCode = Utils.findRequiredViewAsType(source, R.id.area_code, "field 'mAreaCode'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mVLinePhone = Utils.findRequiredView(source, R.id.vLinePhone, "field 'mVLinePhone'");
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'mBtnLogin'", Button.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_ForgetPassword, "field 'tvForgetPassword'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so the clearing below still has the activity to work on.
    LoginActivity target = this.target;

    super.unbind();

    target.mAreaCode = null;
    target.mEtPhone = null;
    target.mVLinePhone = null;
    target.mBtnLogin = null;
    target.tvForgetPassword = null;
    target.scroll = null;
  }
}
