/*
 * Shows the result of a submitted withdrawal from the "bean" and "WithdrawBank" extras that
 * WithdrawActivity sends. The amount, fee and net amount are filled only when the bonus data is
 * present. The bank line is filled only when the card's account number is longer than four
 * characters. The back-home button calls finish.
 */
package com.norveto.project.ui.activity;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.model.response.BankListResponse;
import com.norveto.project.model.response.QueryCusBonusResponse;
import com.norveto.project.ui.base.BaseActivity1;

import app.util.ResHelper;
import app.util.RupiahFormatter;

public class WithdrawSuccessActivity extends BaseActivity1 {


    @BindView(R.id.withdraw_money)
    public TextView mWithdrawMoney;
    @BindView(R.id.withdraw_bank)
    public TextView mWithdrawBank;
    @BindView(R.id.channel_fee)
    public TextView mChannelfee;
    @BindView(R.id.actual_amount)
    public TextView mActualAmount;
    @BindView(R.id.btn_back_home)
    public Button mBtnBackHome;
    public QueryCusBonusResponse.DataBean withdrawData;
    public BankListResponse.DataBean withdrawBank;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    public void initView() {
       super.initView();
        setToolbarTitle("Tarik Uang");

        withdrawData = (QueryCusBonusResponse.DataBean) getIntent().getSerializableExtra("bean");
        withdrawBank = (BankListResponse.DataBean) getIntent().getSerializableExtra("WithdrawBank");
        // Each extra is checked on its own, so a missing one leaves its views with the text from
        // the layout.
        if ( withdrawData != null ){
            mWithdrawMoney.setText(RupiahFormatter.formatRupiah(withdrawData.getEffectivePrice()));
            mChannelfee.setText(RupiahFormatter.formatRupiah(withdrawData.getDrawFee()));
            // Net amount is the effective price minus the draw fee, so a price of 100000 with a
            // fee of 5000 shows 95000 in rupiah format.
            mActualAmount.setText(RupiahFormatter.formatRupiah(withdrawData.getEffectivePrice() - withdrawData.getDrawFee()));
        }

        if ( withdrawBank != null) {
            String accountNumber = withdrawBank.getAccountNo();
            // Shows the card name, the nomor_ekor label and the last four characters; an account
            // of four characters or fewer leaves the bank line unchanged.
            if (accountNumber != null && accountNumber.length() > 4) {
                String lastFour = accountNumber.substring(accountNumber.length() - 4);
                mWithdrawBank.setText(withdrawBank.getCardName() + " " + ResHelper.getString(R.string.nomor_ekor) + lastFour);
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnBackHome.setOnClickListener(v->{finish();});
    }
}
