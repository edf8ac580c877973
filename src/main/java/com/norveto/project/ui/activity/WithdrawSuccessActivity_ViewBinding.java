/*
 * Binds the success screen's five views by id after the parent binding: the withdrawn amount, the
 * bank line, the channel fee, the net amount and the back-home button. Each one is cast to its
 * declared widget type. unbind runs the parent unbind first and then sets all five fields to null.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;

public class WithdrawSuccessActivity_ViewBinding<T extends WithdrawSuccessActivity> extends BaseActivity1_ViewBinding<T> {
  @UiThread
  public WithdrawSuccessActivity_ViewBinding(T target, View source) {
    super(target, source);

    // A missing id or a wrong view type makes the lookup throw an exception naming the field.
    target.mWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_money, "field 'mWithdrawMoney'", TextView.class);
    target.mWithdrawBank = Utils.findRequiredViewAsType(source, R.id.withdraw_bank, "field 'mWithdrawBank'", TextView.class);
    target.mChannelfee = Utils.findRequiredViewAsType(source, R.id.channel_fee, "field 'mChannelfee'", TextView.class);
    target.mActualAmount = Utils.findRequiredViewAsType(source, R.id.actual_amount, "field 'mActualAmount'", TextView.class);
    target.mBtnBackHome = Utils.findRequiredViewAsType(source, R.id.btn_back_home, "field 'mBtnBackHome'", Button.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind, because the parent's unbind may clear this.target.
    T target = this.target;
    super.unbind();

    target.mWithdrawMoney = null;
    target.mWithdrawBank = null;
    target.mChannelfee = null;
    target.mActualAmount = null;
    target.mBtnBackHome = null;
  }
}
