/*
 * Binds GuideActivity's apply button and toolbar navigation layout from the inflated view after
 * the base binding runs, and clears both in unbind. Butter Knife's required lookups throw if an id
 * is absent from the layout.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;

public class GuideActivity_ViewBinding<T extends GuideActivity> extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public GuideActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mApplyButton = Utils.findRequiredView(source, R.id.apply_button, "field 'mApplyButton'");
    target.mIvToolbarNavigation = Utils.findRequiredViewAsType(source, R.id.ivToolbarNavigation, "field 'mIvToolbarNavigation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind so both fields can still be nulled afterwards.
    T target = this.target;
    super.unbind();

    target.mApplyButton = null;
    target.mIvToolbarNavigation = null;
  }
}
