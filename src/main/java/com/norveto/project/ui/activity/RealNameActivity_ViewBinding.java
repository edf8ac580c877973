/*
 * Looks up the three RealNameActivity option rows by id once the base binding is done, and fails
 * with the field name if a view is missing or of another type. On unbind it clears them after the
 * base unbind; target is held in a local first so the clearing does not rely on this.target after
 * super.unbind().
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;
import com.norveto.project.widget.OptionItemView;

public class RealNameActivity_ViewBinding<T extends RealNameActivity> extends BaseActivity1_ViewBinding<T> {
  @UiThread
  public RealNameActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mOivName = Utils.findRequiredViewAsType(source, R.id.oivName, "field 'mOivName'", OptionItemView.class);
    target.mOivKTP = Utils.findRequiredViewAsType(source, R.id.oivKTP, "field 'mOivKTP'", OptionItemView.class);
    target.mOivPhoneNumber = Utils.findRequiredViewAsType(source, R.id.oivPhoneNumber, "field 'mOivPhoneNumber'", OptionItemView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mOivName = null;
    target.mOivKTP = null;
    target.mOivPhoneNumber = null;
  }
}
