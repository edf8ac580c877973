/*
 * Shows the stored borrow days and a loan amount on a loan tab, written from AppSettings along two
 * paths. refreshLoanData runs when the view is set up and each time the tab becomes visible.
 * onSuccessEven runs when a Label with text getSuccess or getLoanDataSuccess arrives. Both paths
 * write the cash loan amount first and the loan amount after it, so a nonzero loan amount wins.
 * lazyLoad wires the bill and record rows to open activities through MainActivity.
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
 * Loan tab that fills its values when the view is created and each time it becomes visible,
 * besides reacting to events.
 */
public class OverduePage extends BaseFragment {

    @BindView(R.id.apply_for_loan)
    public View mApplyForLoan;
    @BindView(R.id.ll_my_bill)
    public LinearLayout mLlMyBill;
    @BindView(R.id.ll_loan_records)
    public LinearLayout mLlLoanRecords;
    @BindView(R.id.loan_amount)
    public TextView mLoanAmount;
    @BindView(R.id.tv_borrow_days)
    public TextView mTvBorrowDays;

    @Override
    public int getLayoutRes() {
        // main_tab2_4 must hold the five ids that OverduePage_ViewBinding requires.
        return R.layout.main_tab2_4;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Fills in stored values straight away, without waiting for a success event.
        refreshLoanData();
    }


    @Override
    public void lazyLoad() {
        mLlMyBill.setOnClickListener(view -> {
            ((MainActivity) getActivity()).jumpToActivity(MyBillActivity.class);
        });

        mLlLoanRecords.setOnClickListener(view -> {
            ((MainActivity) getActivity()).jumpToActivity(TransactionRecordActivity.class);
        });
    }

    /**
     * Adds nothing to BaseFragment's loadData, because the values here are refreshed by initViews,
     * visibility changes and events instead.
     */
    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            // Refreshing on every show picks up values stored while the tab was hidden and
            // unregistered.
            refreshLoanData();
        }
    }

    /**
     * A nonzero cash loan amount replaces the amount, and zero keeps the current text; a
     * nonzero loan amount then replaces it, as the success event does. Borrow days are always
     * rewritten when the view is bound. getView() guards calls made before the view exists.
     */
    public final void refreshLoanData() {
        int cashLoanAmount = AppSettings.getCashLoanAmount();
        if (getView() != null && mLoanAmount != null && cashLoanAmount != 0) {
            // Example: a cash loan amount of 2000000 with a loan amount of 0 leaves the formatted
            // 2000000 in place; with a loan amount of 500000, the next step overwrites it with the
            // formatted 500000.
            mLoanAmount.setText("" + RupiahFormatter.formatRupiah(cashLoanAmount));
        }
        if (mLoanAmount != null && AppSettings.getLoanAmount() != 0) {
            mLoanAmount.setText(RupiahFormatter.formatRupiah(AppSettings.getLoanAmount()));
        }
        if (mTvBorrowDays != null && mTvBorrowDays != null) {
            int cashLoanDay = AppSettings.getCashLoanDay();
            // For 14 stored days the text is "14" followed directly by the hari string.
            mTvBorrowDays.setText(cashLoanDay + ResHelper.getString(R.string.hari));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView, so the page receives Label events only
        // while it has a view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessEven(Label o) {
        // A null label text becomes "null" and matches no case.
        switch (o.getText() + "") {
            case "getSuccess":
            case "getLoanDataSuccess":
                // Same steps as refreshLoanData, the loan-amount override last.
                int cashLoanAmount = AppSettings.getCashLoanAmount();
                // The getView check ties this step to a live view, while the day and loan-amount
                // steps below rely only on their field checks.
                if (getView() != null && mLoanAmount != null && cashLoanAmount != 0) {
                    mLoanAmount.setText("" + RupiahFormatter.formatRupiah(cashLoanAmount));
                }

                if (mTvBorrowDays != null) {
                    int cashLoanDay = AppSettings.getCashLoanDay();
                    mTvBorrowDays.setText(cashLoanDay + ResHelper.getString(R.string.hari));
                }


                // Runs after the cash-loan-amount step, so when both values are nonzero the loan
                // amount is what stays in the amount field.
                if (mLoanAmount != null) {
                    int loanAmount = AppSettings.getLoanAmount();
                    if (loanAmount != 0) {
                        mLoanAmount.setText(RupiahFormatter.formatRupiah(loanAmount));
                    }
                }
                break;
        }
    }
}
