/*
 * Loan tab fragment that links to the bill and loan record screens through the host MainActivity
 * and shows amount and day labels. No value is computed here: each matching event rereads the cash
 * loan amount, the cash loan days and the loan amount from AppSettings. The EventBus subscription
 * lives from onActivityCreated to onDestroyView, and the click listeners are set once in lazyLoad.
 */
package com.norveto.project.ui.main;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.ui.activity.MyBillActivity;
import com.norveto.project.ui.activity.TransactionRecordActivity;
import com.norveto.project.ui.base.BaseFragment;

import app.settings.AppSettings;
import app.util.ResHelper;
import app.events.Label;
import app.util.RupiahFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab fragment that fills its amount and days views from AppSettings whenever a matching Label
 * event arrives over EventBus.
 */
public class AmountFrozenPage extends BaseFragment {

    @BindView(R.id.apply_for_loan)
    public View mApplyForLoan;
    @BindView(R.id.ll_my_bill)
    public LinearLayout mLlMyBill;
    @BindView(R.id.ll_loan_records)
    public LinearLayout mLlLoanRecords;
    @BindView(R.id.tv_can_used)
    public TextView mTvCanUsed;
    @BindView(R.id.loan_amount)
    public TextView mLoanAmount;
    @BindView(R.id.tv_borrow_days)
    public TextView mTvBorrowDays;

    /**
     * The layout must hold all six bound ids, or binding throws before any code here runs.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.main_tab2_8;
    }


    /**
     * Both listeners cast the host to MainActivity, so this fragment must only be attached to a
     * MainActivity or a click throws ClassCastException.
     */
    @Override
    public void lazyLoad() {
        //我的账单
        mLlMyBill.setOnClickListener(v ->
                ((MainActivity) getActivity()).jumpToActivity(MyBillActivity.class)
        );
        //贷款记录
        mLlLoanRecords.setOnClickListener(v ->
                ((MainActivity) getActivity()).jumpToActivity(TransactionRecordActivity.class)
        );
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so this must stay paired with
        // the unregister in onDestroyView for a recreated view to register again.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery keeps all the TextView updates below on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessEven(Label label) {
        // Appending "" turns a null text into "null", which matches no case, instead of the switch
        // throwing NullPointerException.
        switch (label.getText() + "") {
            // Both texts share one refresh, and other texts fall through the switch unchanged.
            case "getSuccess":
            case "getLoanDataSuccess":
                //获取额度
                int cashLoanAmount = AppSettings.getCashLoanAmount();
                // A value of 0 leaves the previous text in place. The null check covers events
                // that arrive after the bindings are cleared.
                if (mTvCanUsed != null && cashLoanAmount != 0) {
                    mTvCanUsed.setText(RupiahFormatter.formatRupiah(cashLoanAmount));
                    // OR-ing in the flag keeps the paint's other flags. The paint belongs to the
                    // view, so the strike-through stays for every later text. Repeating it on each
                    // event changes nothing.
                    mTvCanUsed.getPaint().setFlags(mTvCanUsed.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                }

                //借款天数
                if (mTvBorrowDays != null) {
                    // Read only while the view exists, so late events skip the settings read.
                    int cashLoanDay = AppSettings.getCashLoanDay();
                    // Example: 7 stored days gives "7" followed directly by the hari string.
                    mTvBorrowDays.setText(cashLoanDay + ResHelper.getString(R.string.hari));
                }
                //借款金额
                if (mLoanAmount != null) {
                    // This is a separate setting from the cash amount above, so the two labels can
                    // show different sums.
                    int loanAmount = AppSettings.getLoanAmount();
                    // As with the amount above, 0 keeps whatever text is already shown.
                    if (loanAmount != 0) {
                        mLoanAmount.setText(RupiahFormatter.formatRupiah(loanAmount));
                    }
                }
                break;
        }
    }

    /**
     * loadData, initViews and onVisibilityChanged only defer to BaseFragment, and the page loads
     * nothing itself.
     */
    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
    }

}
