/*
 * Binds the home button of AuthenticationResultActivity on top of the base binding and clears it
 * again on unbind(). The lookup throws if the layout has no btn_back_home Button.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;

public class AuthenticationResultActivity_ViewBinding<T extends AuthenticationResultActivity> extends BaseActivity1_ViewBinding<T> {
  @UiThread
  public AuthenticationResultActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mBtnBackHome = Utils.findRequiredViewAsType(source, R.id.btn_back_home, "field 'mBtnBackHome'", Button.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind() so the field can still be nulled after the base has run.
    T target = this.target;
    super.unbind();

    target.mBtnBackHome = null;
  }
}
