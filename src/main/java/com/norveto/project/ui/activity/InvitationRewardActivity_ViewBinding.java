/*
 * Binds InvitationRewardActivity's eight views after the base binding runs: five TextViews and the
 * three clickable LinearLayouts. unbind nulls them again. Every lookup throws if its id is missing
 * from the inflated layout or the view is not the expected class, naming the field in the message.
 * Layout edits must therefore keep these ids and view types, and field renames must keep the
 * quoted names in step.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;

public class InvitationRewardActivity_ViewBinding<T extends InvitationRewardActivity> extends BaseActivity1_ViewBinding<T> {
  @UiThread
  public InvitationRewardActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mRewardMoney = Utils.findRequiredViewAsType(source, R.id.reward_money, "field 'mRewardMoney'", TextView.class);
    // mWithdraw is bound as a TextView, so the withdraw control in the layout must stay a TextView
    // or a subclass of it.
    target.mWithdraw = Utils.findRequiredViewAsType(source, R.id.withdraw, "field 'mWithdraw'", TextView.class);
    target.mRewardRecord = Utils.findRequiredViewAsType(source, R.id.reward_record, "field 'mRewardRecord'", LinearLayout.class);
    target.mWithdrawRecord = Utils.findRequiredViewAsType(source, R.id.withdraw_record, "field 'mWithdrawRecord'", LinearLayout.class);
    target.mGetPrize = Utils.findRequiredViewAsType(source, R.id.get_prize, "field 'mGetPrize'", LinearLayout.class);
    target.mAmountObtained = Utils.findRequiredViewAsType(source, R.id.amount_obtained, "field 'mAmountObtained'", TextView.class);
    target.mCashWithdrawal = Utils.findRequiredViewAsType(source, R.id.cash_withdrawal, "field 'mCashWithdrawal'", TextView.class);
    target.mShareCount = Utils.findRequiredViewAsType(source, R.id.share_count, "field 'mShareCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind so all eight fields can still be cleared afterwards, dropping
    // this activity's references to the views.
    T target = this.target;
    super.unbind();

    target.mRewardMoney = null;
    target.mWithdraw = null;
    target.mRewardRecord = null;
    target.mWithdrawRecord = null;
    target.mGetPrize = null;
    target.mAmountObtained = null;
    target.mCashWithdrawal = null;
    target.mShareCount = null;
  }
}
