/*
 * Binds the single delay button of ExtensionFailActivity by id on construction, and clears it
 * again on unbind after the base binding has unbound its own views.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;

public class ExtensionFailActivity_ViewBinding<T extends ExtensionFailActivity> extends BaseActivity1_ViewBinding<T> {

  @UiThread
  public ExtensionFailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mBtDelay = Utils.findRequiredViewAsType(source, R.id.bt_delay, "field 'mBtDelay'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mBtDelay = null;
  }
}
