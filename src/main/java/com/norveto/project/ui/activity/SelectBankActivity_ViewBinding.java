/*
 * Finds recycler_view in the inflated layout and assigns it to SelectBankActivity.mRecyclerView
 * after the base class binds its own views, then sets it back to null on unbind.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SelectBankActivity_ViewBinding<T extends SelectBankActivity> extends BaseActivity2_ViewBinding<T> {
    @UiThread
    public SelectBankActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the layout has no view with this id or the view is not
        // a SwipeMenuRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.mRecyclerView = null;
    }
}
