/*
 * Binds the five views BankCardManagementActivity uses to its fields by resource id, after the
 * BaseActivity2 binding has run. unbind calls the parent and then nulls those fields, which is why
 * callbacks arriving later must check the views for null.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class BankCardManagementActivity_ViewBinding<T extends BankCardManagementActivity> extends BaseActivity2_ViewBinding<T> {
    @UiThread
    public BankCardManagementActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.llAddCard = Utils.findRequiredViewAsType(source, R.id.ll_add_card, "field 'llAddCard'", Button.class);
        target.llBankcard = Utils.findRequiredViewAsType(source, R.id.ll_has_bankcard, "field 'llBankcard'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
        target.mEmptyll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'mEmptyll'", LinearLayout.class);
        target.mIvToolbarNavigation = Utils.findRequiredViewAsType(source, R.id.ivToolbarNavigation, "field 'mIvToolbarNavigation'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        // After this point the activity's fields hold no views until a new binding is created.
        target.llAddCard = null;
        target.llBankcard = null;
        target.mRecyclerView = null;
        target.mEmptyll = null;
        target.mIvToolbarNavigation = null;
    }
}
