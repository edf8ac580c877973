/*
 * Loan tab fragment whose two links open the bill and loan record screens and whose labels follow
 * Label events. Listeners are set in lazyLoad, while the EventBus subscription runs from
 * onActivityCreated to onDestroyView, and the two are set up independently. Nothing here fetches
 * data: each event rereads the current values from AppSettings through static getters.
 */
package com.norveto.project.ui.main;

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

import app.events.Label;
import app.settings.AppSettings;
import app.util.ResHelper;
import app.util.RupiahFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loan tab that shows the cash loan amount in its own field and the stored loan amount in the amount field. It
 * updates only on success events.
 */
public class AccountExceptionPage extends BaseFragment {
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

    @Override
    public void initViews(View view) {
        super.initViews(view);
    }

    @Override
    public void lazyLoad() {
        // The cast assumes the host activity is MainActivity. Any other host throws
        // ClassCastException on click.
        mLlMyBill.setOnClickListener(v -> {
            ((MainActivity) getActivity()).jumpToActivity(MyBillActivity.class);
        });
        // Same host cast as the bill link above.
        mLlLoanRecords.setOnClickListener(v -> {
            ((MainActivity) getActivity()).jumpToActivity(TransactionRecordActivity.class);
        });
    }

    /**
     * loadData, initViews and onVisibilityChanged only defer to BaseFragment, because this page
     * updates on events instead.
     */
    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    @Override
    public int getLayoutRes() {
        // The layout must contain all five bound ids, or binding throws.
        return R.layout.main_tab2_5;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must stay paired with the unregister in onDestroyView. EventBus throws on a second
        // register of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery lets the handler set view text directly, whatever thread posted the Label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessEven(Label o) {
        // Appending "" keeps a null label text from throwing in the switch.
        switch (o.getText() + "") {
            // Both texts run the same refresh, and every other text leaves the views untouched.
            case "getSuccess":
            case "getLoanDataSuccess":

                // Read once here and used by the can-used step below.
                int cashLoanAmount = AppSettings.getCashLoanAmount();

                // Each update checks its own view, since these fields are null once the bindings
                // are cleared.
                if (mTvBorrowDays != null) {
                    int cashLoanDay = AppSettings.getCashLoanDay();
                    // Example: 14 stored days gives "14" followed directly by the hari string.
                    mTvBorrowDays.setText(cashLoanDay + ResHelper.getString(R.string.hari));
                }

                // A zero value leaves the can-used text unchanged.
                if (mTvCanUsed != null && cashLoanAmount != 0) {
                    // Only 0 is skipped, so negative values still reach formatRupiah.
                    mTvCanUsed.setText(RupiahFormatter.formatRupiah(cashLoanAmount));
                }

                if (mLoanAmount != null) {
                    // Unlike the cash amount, the loan amount is read only when its view still
                    // exists.
                    int loanAmount = AppSettings.getLoanAmount();
                    // A zero loan amount keeps the previous amount.
                    if (loanAmount != 0) {
                        mLoanAmount.setText(RupiahFormatter.formatRupiah(loanAmount));
                    }
                }
                break;
        }
    }
}
