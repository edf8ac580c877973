/*
 * Binds the record list, the empty-state layout and the data layout of the withdrawal history
 * screen by id after the parent binding. Each one is cast to its declared type, and unbind clears
 * the three fields.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class WithdrawRecordActivity_ViewBinding<T extends WithdrawRecordActivity> extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public WithdrawRecordActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Throws an exception naming the field if recycler_view is missing or is not a
    // SwipeMenuRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mEmptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'mEmptyLl'", LinearLayout.class);
    target.mLlData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mLlData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind, because the parent's unbind may clear this.target.
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mEmptyLl = null;
    target.mLlData = null;
  }
}
