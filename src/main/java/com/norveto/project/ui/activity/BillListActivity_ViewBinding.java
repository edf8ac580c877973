/*
 * Butter Knife binding for BillListActivity. The constructor assigns the recycler view and the two
 * text views from source by id and throws if one is missing or of another type. unbind sets all
 * three back to null after the base class unbinds.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class BillListActivity_ViewBinding<T extends BillListActivity> extends BaseActivity1_ViewBinding<T> {
  @UiThread
  public BillListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mPaymentNum = Utils.findRequiredViewAsType(source, R.id.payment_num, "field 'mPaymentNum'", TextView.class);
    target.mPaymentBtn = Utils.findRequiredViewAsType(source, R.id.payment_btn, "field 'mPaymentBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mPaymentNum = null;
    target.mPaymentBtn = null;
  }
}
