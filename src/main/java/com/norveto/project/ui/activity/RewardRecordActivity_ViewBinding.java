/*
 * Binds the recycler view, empty-state layout and data layout of RewardRecordActivity by id after
 * the base binding, and clears them on unbind. A missing or mistyped view makes the lookup throw.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class RewardRecordActivity_ViewBinding<T extends RewardRecordActivity> extends BaseActivity1_ViewBinding<T> {
  @UiThread
  public RewardRecordActivity_ViewBinding(T target, View source) {
    // The base class binding runs first, so any views it binds are ready before these.
    super(target, source);

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mEmptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'mEmptyLl'", LinearLayout.class);
    target.mllData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mllData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is kept before super.unbind() so the fields below can still be nulled.
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mEmptyLl = null;
    target.mllData = null;
  }
}
