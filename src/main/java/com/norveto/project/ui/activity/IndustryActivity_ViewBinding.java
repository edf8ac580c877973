/*
 * Binds IndustryActivity's two title TextViews and two NoScrollListViews by id after the base
 * binding, and nulls them again in unbind.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;
import com.norveto.project.widget.NoScrollListView;

public class IndustryActivity_ViewBinding<T extends IndustryActivity> extends BaseActivity1_ViewBinding<T> {
  @UiThread
  public IndustryActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing or the view is not the given class. The
    // quoted field name appears in that error, so renaming a field means keeping this string in
    // step.
    target.mManufactureTitle = Utils.findRequiredViewAsType(source, R.id.text_list1, "field 'mManufactureTitle'", TextView.class);
    target.mManufactureList = Utils.findRequiredViewAsType(source, R.id.list1, "field 'mManufactureList'", NoScrollListView.class);
    target.mServiceTitle = Utils.findRequiredViewAsType(source, R.id.text_list2, "field 'mServiceTitle'", TextView.class);
    target.mServiceList = Utils.findRequiredViewAsType(source, R.id.list2, "field 'mServiceList'", NoScrollListView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind so the four fields can still be cleared after the base class
    // has done its own cleanup.
    T target = this.target;
    super.unbind();

    target.mManufactureTitle = null;
    target.mManufactureList = null;
    target.mServiceTitle = null;
    target.mServiceList = null;
  }
}
