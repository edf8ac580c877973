/*
 * Binds the withdrawal screen's views in ButterKnife style. The constructor runs the parent
 * binding, then finds each of the eight views in source by id and stores it, typed as its declared
 * widget, in the target's public field. unbind runs the parent unbind and then sets those same
 * fields to null.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public WithdrawActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws an exception naming the field if the layout lacks the id or
    // holds a different view type.
    target.mBankIcon = Utils.findRequiredViewAsType(source, R.id.bank_icon, "field 'mBankIcon'", ImageView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'mTvBankName'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tvCardNum, "field 'mTvCardNum'", TextView.class);
    target.mLlBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'mLlBank'", LinearLayout.class);
    target.mLlNoBankCard = Utils.findRequiredViewAsType(source, R.id.ll_no_bank_card, "field 'mLlNoBankCard'", LinearLayout.class);
    target.mLl2NoBankCard = Utils.findRequiredViewAsType(source, R.id.ll2_no_bank_card, "field 'mLl2NoBankCard'", LinearLayout.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind, because the parent's unbind may clear
    // this.target.
    T target = this.target;
    super.unbind();

    target.mBankIcon = null;
    target.mTvBankName = null;
    target.mTvMoney = null;
    target.mTvCardNum = null;
    target.mLlBank = null;
    target.mLlNoBankCard = null;
    target.mLl2NoBankCard = null;
    target.mBtnNext = null;
  }
}
