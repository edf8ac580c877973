/*
 * Attaches LoginActivity2's views. The superclass binding runs first for the base activity's
 * views; then each id is looked up in the source view, cast to the field's type and stored in the
 * activity's public fields. unbind reverses this by nulling those same fields after the superclass
 * unbind.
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

public class LoginActivity2_ViewBinding<T extends LoginActivity2> extends BaseActivity1_ViewBinding<T> {
  @UiThread
  public LoginActivity2_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", TextView.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
    // Kept as a plain View because only its background colour is changed.
    target.mVLinePwd = Utils.findRequiredView(source, R.id.vLinePwd, "field 'mVLinePwd'");
    target.mIvSeePwd = Utils.findRequiredViewAsType(source, R.id.ivSeePwd, "field 'mIvSeePwd'", ImageView.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'mBtnLogin'", Button.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_ForgetPassword, "field 'tvForgetPassword'", TextView.class);
    target.tvPWError = Utils.findRequiredViewAsType(source, R.id.tv_pw_error, "field 'tvPWError'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind(), so the fields can still be cleared
    // after the superclass drops its own reference.
    LoginActivity2 target = this.target;

    super.unbind();

    target.mPhone = null;
    target.mEtPwd = null;
    target.mVLinePwd = null;
    target.mIvSeePwd = null;
    target.mBtnLogin = null;
    target.tvForgetPassword = null;
    target.tvPWError = null;
  }
}
