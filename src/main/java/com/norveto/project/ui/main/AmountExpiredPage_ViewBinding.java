/*
 * Sets AmountExpiredPage's button field from its layout and clears it again. The constructor must
 * run before lazyLoad uses the button, and unbind is where the field goes back to null.
 */
package com.norveto.project.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kd2.yo925.R;

/**
 * Binds the button of AmountExpiredPage. The lookup is required, so a layout without this id throws while
 * binding.
 */
public class AmountExpiredPage_ViewBinding<T extends AmountExpiredPage> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is caught.
   */
  public T target;

  @UiThread
  public AmountExpiredPage_ViewBinding(T target, View source) {
    this.target = target;

    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtn = null;

    this.target = null;
  }
}
