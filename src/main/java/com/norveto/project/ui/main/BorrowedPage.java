/*
 * Shows the stored borrow days and loan amount on a loan tab, but writes them only when a Label
 * event with text getSuccess or getLoanDataSuccess arrives, so until then the layout's own text
 * stays. BaseFragment inflates the layout named by getLayoutRes, BorrowedPage_ViewBinding fills
 * the view fields, and lazyLoad wires the bill and record rows to open activities through the
 * host. Each event reads AppSettings at that moment rather than carrying the values itself.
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
 * Loan tab showing the loan amount and borrow days. Its view fields are filled by
 * BorrowedPage_ViewBinding and become null again on unbind.
 */
public class BorrowedPage extends BaseFragment {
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
    public void initViews(View view) {
        super.initViews(view);
    }

    @Override
    public int getLayoutRes() {
        // The layout must contain all five ids that BorrowedPage_ViewBinding requires, with the
        // two rows as LinearLayout and the two texts as TextView.
        return R.layout.main_tab2_3;
    }

    @Override
    public void lazyLoad() {
        // The cast assumes the host activity is MainActivity. Any other host throws
        // ClassCastException on click.
        mLlMyBill.setOnClickListener(v -> {
            ((MainActivity) getActivity()).jumpToActivity(MyBillActivity.class);
        });
        mLlLoanRecords.setOnClickListener(v -> {
            ((MainActivity) getActivity()).jumpToActivity(TransactionRecordActivity.class);
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here must stay paired with the unregister in onDestroyView. EventBus throws
        // if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering when the view is torn down means no further posted Label reaches this page
        // until onActivityCreated registers it again.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessEven(Label o) {
        // Appending "" turns a null text into "null", so the switch never throws on a null label.
        switch (o.getText() + "") {
            case "getSuccess":
            case "getLoanDataSuccess":
                // Views may already be unbound when an event arrives, so every view access is
                // null-checked.
                if (mTvBorrowDays != null) {
                    int cashLoanDay = AppSettings.getCashLoanDay();
                    // For a stored day count of 7, the text becomes "7" directly followed by the
                    // hari string, with no space added here.
                    mTvBorrowDays.setText(cashLoanDay + ResHelper.getString(R.string.hari));
                }
                if (mLoanAmount != null) {
                    int loanAmount = AppSettings.getLoanAmount();
                    // A zero loan amount leaves the amount text as it was.
                    if (loanAmount != 0) {
                        // Reads getLoanAmount, not getCashLoanAmount as CreditedPage does, so the
                        // two pages can show different stored amounts.
                        mLoanAmount.setText(RupiahFormatter.formatRupiah(loanAmount));
                    }
                }
                break;
        }
    }
}
