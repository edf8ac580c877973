/*
 * Shows the invitation-reward balance and routes the prize and withdraw buttons by verification
 * state. initData asks the presenter for the auth status, and its callback stores the response
 * code in authStatus and the data string in authStatusData. Each resume refreshes the bonus
 * figures into bonusData and the four text views. The click handlers only read these fields, so
 * before the callbacks arrive authStatus is 0 and authStatusData is empty. One lazily created
 * dialog serves every tip and prompt and is dismissed on destroy.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.response.AuthStatusResponse;
import com.norveto.project.model.response.QueryCusBonusResponse;
import com.norveto.project.ui.base.BaseActivity1;

import app.config.AppConfig;
import app.presenter.InvitationRewardPresenter;
import app.loan.callback.CustBonusCallback;
import app.util.ResHelper;
import app.util.RupiahFormatter;
import app.util.ToastHelper;

/**
 * 邀请奖励
 */
public class InvitationRewardActivity extends BaseActivity1 implements CustBonusCallback {

    @BindView(R.id.reward_money)
    public TextView mRewardMoney;

    @BindView(R.id.withdraw)
    public TextView mWithdraw;

    @BindView(R.id.reward_record)
    public LinearLayout mRewardRecord;

    @BindView(R.id.withdraw_record)
    public LinearLayout mWithdrawRecord;

    @BindView(R.id.get_prize)
    public LinearLayout mGetPrize;

    @BindView(R.id.amount_obtained)
    public TextView mAmountObtained;

    @BindView(R.id.cash_withdrawal)
    public TextView mCashWithdrawal;

    @BindView(R.id.share_count)
    public TextView mShareCount;

    /**
     * Holds one of the four AppConfig codes copied in checkAuthStatusSuccess; stays 0 until then,
     * and a login-expired response leaves it unchanged.
     */
    public int authStatus = 0;
    public InvitationRewardPresenter presenter;
    /**
     * Latest bonus data; null until queryCustBonusSuccess supplies some, and withdraw treats null
     * as a balance of 0.
     */
    public QueryCusBonusResponse.DataBean bonusData;
    /**
     * Starts empty so the string comparisons in the click handlers match nothing until the auth
     * response arrives.
     */
    public String authStatusData = "";
    /**
     * Shared by showTipDialog and showNoRewardDialog.
     */
    public ShowDialog dialog;

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(getString(R.string.invitation_reward));
        presenter = new InvitationRewardPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitatio_reward;
    }

    @Override
    public void initData() {
        super.initData();
        presenter.queryAuthStatus(); //查询是否认证
    }

    @Override
    public void initListener() {
        super.initListener();
        // The prize page opens unless the code is CODE_AUTH_NONE or the data string is "0". Any
        // other state goes through, including the case where no status has arrived yet.
        mGetPrize.setOnClickListener(view -> {
            if (authStatus == AppConfig.CODE_AUTH_NONE || authStatusData.equals("0")) {
                showNoRewardDialog();
            } else {
                jumpToActivity(GetRewardsActivity.class);
            }
        });
        mWithdraw.setOnClickListener(view -> {
            // With CODE_AUTH_PASSED the data string decides: "2" may withdraw, "0" prompts
            // verification, "1" shows the authorize tip, and any other value does nothing.
            if (authStatus == AppConfig.CODE_AUTH_PASSED) {
                if (authStatusData.equals("2")) {
                    // Example: 95000 opens WithdrawActivity with bonusData as the "data" extra,
                    // 50000 shows the minimum-amount tip, and 0 or missing data shows the
                    // zero-balance toast. 90000 itself passes the check.
                    int effectivePrice = bonusData == null ? 0 : bonusData.getEffectivePrice();
                    if (effectivePrice > 0) {
                        if (effectivePrice >= 90000) {
                            Intent intent = new Intent(this, WithdrawActivity.class);
                            intent.putExtra("data", bonusData);
                            startActivity(intent);
                        } else {
                            showTipDialog(getString(R.string.withdraw_tip));
                        }
                    } else {
                        ToastHelper.showToast(this, "Jumlah yang tersedia adalah 0");
                    }
                } else if (authStatusData.equals("0")) { //尚未认证
                    showNoRewardDialog();
                } else if (authStatusData.equals("1")) {
                    showTipDialog(getString(R.string.authorize_tip));
                }
            } else if (authStatus == AppConfig.CODE_AUTH_NONE || authStatusData.equals("0")) {
                showNoRewardDialog();
            } else if (authStatus == AppConfig.CODE_TRADE_CLOSED) {
                ToastHelper.showToast(this, "Transaksi ditutup");
            } else if (authStatus == AppConfig.CODE_WITHDRAW_LIMITED) {
                showTipDialog(getString(R.string.withdraw_tip));
            }
        });
        mRewardRecord.setOnClickListener(view -> {
            jumpToActivity(RewardRecordActivity.class);
        });
        mWithdrawRecord.setOnClickListener(view -> {
            jumpToActivity(WithdrawRecordActivity.class);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared dialog may still be showing, and dismissing it here keeps its window from
        // outliving the activity.
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying on every resume means returning from the withdraw or prize screens shows
        // current figures.
        presenter.queryCustBonus();
    }

    /**
     * 查询账户剩余提现金额Response
     *
     * @param response 账户剩余提现金额Response
     */
    @Override
    public void queryCustBonusSuccess(QueryCusBonusResponse response) {
        // A response without data leaves the previously shown figures in place.
        bonusData = response.getData();
        if (bonusData != null) {
            mRewardMoney.setText(RupiahFormatter.formatRupiah(bonusData.getEffectivePrice()));
            mAmountObtained.setText(RupiahFormatter.formatRupiah(bonusData.getTotalPrice()));
            mCashWithdrawal.setText(RupiahFormatter.formatRupiah(bonusData.getDrawedPrice()));
            mShareCount.setText(ResHelper.getString(R.string.share_count) + bonusData.getShareAmount());
        }
    }

    /**
     * 查询是否认证  返回
     */
    @Override
    public void checkAuthStatusSuccess(AuthStatusResponse response) {
        // The data string is stored whatever the code, but authStatus changes only for the four
        // codes listed. Login-expired shows the logout dialog instead.
        authStatusData = response.getData();
        if (response.getCode() == AppConfig.CODE_AUTH_PASSED) {
            authStatus = AppConfig.CODE_AUTH_PASSED;
        } else if (response.getCode() == AppConfig.CODE_LOGIN_EXPIRED) {
            showLoginOutDialog();
        } else if (response.getCode() == AppConfig.CODE_AUTH_NONE) {
            authStatus = AppConfig.CODE_AUTH_NONE;
        } else if (response.getCode() == AppConfig.CODE_TRADE_CLOSED) {
            authStatus = AppConfig.CODE_TRADE_CLOSED;
        } else if (response.getCode() == AppConfig.CODE_WITHDRAW_LIMITED) {
            authStatus = AppConfig.CODE_WITHDRAW_LIMITED;
        }
    }

    /**
     * A single-button confirm: positive only dismisses and negative is empty.
     */
    public final void showTipDialog(String tip) {
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        dialog.showConfirmDialog2(InvitationRewardActivity.this,
                getString(R.string.Perhatian),
                tip,
                getString(R.string.ok1),
                new ShowDialog.OnBottomClickListener() {
                    @Override
                    public void positive() {
                        dialog.dismissDialog();
                    }

                    @Override
                    public void negative() {

                    }
                });
    }

    /**
     * Cancel dismisses. Confirm opens AuthenticationActivity tagged with RECORD_AWARD_ENTRY_FLAG
     * and does not dismiss the dialog itself.
     */
    public final void showNoRewardDialog() {
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        dialog.showCustomDialog(InvitationRewardActivity.this,
                getString(R.string.authstatus_tips_title),
                getString(R.string.unauthorized_tip_no_reward),
                ResHelper.getString(R.string.batal),
                ResHelper.getString(R.string.konfirmasi),
                new ShowDialog.OnBottomClickListener() {
                    @Override
                    public void positive() {
                        jumpToAuthActivity(AuthenticationActivity.class, AppConfig.RECORD_AWARD_ENTRY_FLAG);//跳到认证页面
                    }

                    @Override
                    public void negative() {
                        dialog.dismissDialog();
                    }
                });
    }
}
