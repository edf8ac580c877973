/*
 * Shows the stored borrow days and cash loan amount on a loan tab and links three views to other
 * activities. updateBorrowInfo writes the values when the view is set up and again whenever
 * BaseFragment calls loadData. No events are listened for, so changed settings appear only at
 * those points. lazyLoad attaches the click handlers, each of which casts the host to
 * MainActivity.
 */
package com.norveto.project.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.ui.activity.DetermineBorrowActivity;
import com.norveto.project.ui.activity.MyBillActivity;
import com.norveto.project.ui.activity.TransactionRecordActivity;
import com.norveto.project.ui.base.BaseFragment;

import app.settings.AppSettings;
import app.util.ResHelper;
import app.util.RupiahFormatter;

/**
 * Page at index 3 in MainTab2, shown for "apply_credited". It displays days and the available
 * amount.
 */
public class CreditedPage extends BaseFragment {
    @BindView(R.id.apply_for_loan)
    public View mApplyForLoan;
    @BindView(R.id.ll_my_bill)
    public LinearLayout mLlMyBill;
    @BindView(R.id.ll_loan_records)
    public LinearLayout mLlLoanRecords;
    @BindView(R.id.tv_can_used)
    public TextView mTvCanUsed;
    @BindView(R.id.tv_borrow_days)
    public TextView mTvBorrowDays;

    @Override
    public int getLayoutRes() {
        // main_tab2_2 must hold the five ids that CreditedPage_ViewBinding looks up.
        return R.layout.main_tab2_2;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Filled at creation and again in loadData, so the values follow the stored settings.
        updateBorrowInfo();
    }

    @Override
    public void lazyLoad() {
        //开始借款
        mApplyForLoan.setOnClickListener(v -> ((MainActivity) getActivity()).jumpToActivity(DetermineBorrowActivity.class));
        //账单管理
        mLlMyBill.setOnClickListener(v -> ((MainActivity) getActivity()).jumpToActivity(MyBillActivity.class));
        //借款记录
        mLlLoanRecords.setOnClickListener(v -> ((MainActivity) getActivity()).jumpToActivity(TransactionRecordActivity.class));
    }

    @Override
    public void loadData() {
        super.loadData();
        updateBorrowInfo();
    }

    /**
     * Reads getCashLoanDay and getCashLoanAmount on each call, so calling it again after the
     * settings change is enough to refresh the page.
     */
    public final void updateBorrowInfo() {
        // May run before the views are bound.
        if (mTvBorrowDays != null) {
            int days = AppSettings.getCashLoanDay();
            // A day count of 30 shows as "30" followed directly by the hari string.
            mTvBorrowDays.setText( days + ResHelper.getString(R.string.hari));
        }

        // Zero is skipped, so the layout's own text stays until a non-zero amount is stored.
        int cashLoanAmount = AppSettings.getCashLoanAmount();
        if (mTvCanUsed != null && cashLoanAmount != 0) {
            mTvCanUsed.setText(RupiahFormatter.formatRupiah(cashLoanAmount));
        }
    }
}
