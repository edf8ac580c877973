/*
 * Binds the fragment's recycler view and empty-state layout by id and releases them again. The
 * constructor finds both views in the given root view and stores them in the target's fields.
 * unbind sets those fields and its own target reference to null, and a second unbind throws
 * IllegalStateException.
 */
package com.norveto.project.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class TransactionRecordFragment_ViewBinding<T extends TransactionRecordFragment> implements Unbinder {
  public T target;

  @UiThread
  public TransactionRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mEmptyll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'mEmptyll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mEmptyll = null;

    this.target = null;
  }
}
