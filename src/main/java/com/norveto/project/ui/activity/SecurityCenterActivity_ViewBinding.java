/*
 * Binds SecurityCenterActivity's three option items by id onto its fields after the BaseActivity2
 * binding, and nulls them on unbind. Each lookup throws if its view is missing or has the wrong
 * type.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;
import com.norveto.project.widget.OptionItemView;

public class SecurityCenterActivity_ViewBinding<T extends SecurityCenterActivity> extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public SecurityCenterActivity_ViewBinding(T target, View source) {
    // The base binding runs first, so the views it binds are ready before these three.
    super(target, source);

    target.mOivLoginPw = Utils.findRequiredViewAsType(source, R.id.oivLoginPw, "field 'mOivLoginPw'", OptionItemView.class);
    target.mOivTransactionPw = Utils.findRequiredViewAsType(source, R.id.oivTransactionPw, "field 'mOivTransactionPw'", OptionItemView.class);
    target.mOivPhoneNumber = Utils.findRequiredViewAsType(source, R.id.oivPhoneNumber, "field 'mOivPhoneNumber'", OptionItemView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local variable before the base unbind, so the fields below can still
    // be cleared.
    T target = this.target;
    super.unbind();

    target.mOivLoginPw = null;
    target.mOivTransactionPw = null;
    target.mOivPhoneNumber = null;
  }
}
