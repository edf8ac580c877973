/*
 * Binds IousListActivity's SwipeMenuRecyclerView and empty-state layout by id after the base
 * binding, checking each view's type, and clears both in unbind.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class IousListActivity_ViewBinding<T extends IousListActivity> extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public IousListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mEmptyll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'mEmptyll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Held before super.unbind so both fields can still be nulled once the base class has cleaned
    // up.
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mEmptyll = null;
  }
}
