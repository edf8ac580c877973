package com.norveto.project.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kd2.yo925.R;

/**
 * Binds the button of MainTab2_7. The lookup is required, so a layout without this id throws while
 * binding.
 */
public class MainTab2_7_ViewBinding<T extends MainTab2_7> implements Unbinder {
  public T target;

  @UiThread
  public MainTab2_7_ViewBinding(T target, View source) {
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
