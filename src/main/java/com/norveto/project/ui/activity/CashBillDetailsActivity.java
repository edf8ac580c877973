/*
 * Shows the details of one loan bill and lets the user ask to extend it. initView creates the
 * presenter, and initData reads the "orderNo" extra and asks that presenter for the borrowing
 * detail. The presenter answers through queryBorrowingDetailSuccess, which hands the response to
 * showBillDetails. That method fills the labels with Rupiah amounts, the collection account, the
 * repayment method and the repayment-plan list. It also stores the trial order's serial number,
 * which the delay button later passes to ExtensionActivity. initData uses the presenter created in
 * initView, so initView must run first.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.response.BorrowDetailResponse;
import com.norveto.project.ui.adapter.RepayPlanListAdapter;
import com.norveto.project.ui.base.BaseActivity1;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.presenter.BorrowDetailPresenter;
import app.loan.callback.BorrowDetailCallback;
import app.util.ResHelper;
import app.util.RupiahFormatter;
import app.util.DateUtils;

import java.util.List;

public class CashBillDetailsActivity extends BaseActivity1 implements BorrowDetailCallback {

    @BindView(R.id.total_bill)
    public TextView mTotalBill;
    @BindView(R.id.principal)
    public TextView mPrincipal;
    @BindView(R.id.interest)
    public TextView mInterest;
    @BindView(R.id.transfer_service_fee)
    public TextView mTransferServiceFee;
    @BindView(R.id.risk_approval_fee)
    public TextView mRiskApprovalFee;
    @BindView(R.id.platform_service_fee)
    public TextView mPlatformServiceFee;
    @BindView(R.id.overdue_penalty)
    public TextView mOverduePenalty;
    @BindView(R.id.overdue_man_fee)
    public TextView mOverdueManFee;

    /**
     * Container for the overdue penalty and overdue management fee rows; showBillDetails hides it
     * when the loan status is "01".
     */
    @BindView(R.id.rl_item_1)
    public LinearLayout mOverdueRows;


    @BindView(R.id.transaction_type)
    public TextView mTransactionType;
    @BindView(R.id.transaction_date)
    public TextView mTransactionDate;
    @BindView(R.id.collection_account)
    public TextView mCollectionAccount;
    @BindView(R.id.repayment)
    public TextView mRepayment;
    @BindView(R.id.loan_use)
    public TextView mLoanUse;
    @BindView(R.id.repayPlan)
    public TextView mRepayPlan;

    @BindView(R.id.recycler_view)
    public SwipeMenuRecyclerView mRecyclerView;

    /**
     * Delay button; the code here only ever enables it, when the trial order's delay status is
     * "00".
     */
    @BindView(R.id.bt_delay)
    public View mBtDelay;

    public BorrowDetailPresenter presenter;

    public ShowDialog dialog;

    /**
     * Serial number of the trial order, copied from the last detail response; until that arrives
     * it is null and the delay click does nothing.
     */
    public String orderSerialNo;


    /**
     * Reads everything through response.getData().getOrderInfo().getTrialOrderInfo(), so every
     * level of that chain must be non-null. Amounts go through RupiahFormatter.getRupiah before
     * display.
     */
    public final void showBillDetails(BorrowDetailResponse response) {

        BorrowDetailResponse.DataBean dataBean = response.getData();

        String delayStatus = response.getData().getOrderInfo().getTrialOrderInfo().getDelayStatus();
        // The null check comes first so equals is never called on a missing status.
        if (null != delayStatus && delayStatus.equals("00")) {
            // 可延期时启用延期按钮
            mBtDelay.setEnabled(true);
        }
        orderSerialNo = response.getData().getOrderInfo().getTrialOrderInfo().getSerialNo();


        // Both branches set the total bill from the same getTotalAmt value; they differ only in
        // whether the overdue rows are hidden or filled.
        if (response.getData().getOrderInfo().getTrialOrderInfo().getLoanStatus().equals("01")) {

            // 不显示逾期罚款和逾期管理费
            mOverdueRows.setVisibility(View.GONE);

            mTotalBill.setText("" + RupiahFormatter.getRupiah(dataBean.getOrderInfo().getTrialOrderInfo().getTotalAmt()));

        } else {
            mOverduePenalty.setText("" + RupiahFormatter.getRupiah(dataBean.getOrderInfo().getOverduePenalty()));
            mOverdueManFee.setText("" + RupiahFormatter.getRupiah(dataBean.getOrderInfo().getOverdueManagementFee()));

            mTotalBill.setText("" + RupiahFormatter.getRupiah(dataBean.getOrderInfo().getTrialOrderInfo().getTotalAmt()));
        }

        // 收款账户：银行名称 + 卡号后四位
        String bankCardId = response.getData().getOrderInfo().getTrialOrderInfo().getTransAction().getBankCardId();
        // Only card ids longer than four characters are cut. For example, "1234567890" keeps
        // "7890", and the label reads bank name + the citi_bank_nomor_ekor string + "7890" + ")".
        // Ids of four characters or fewer are shown whole.
        if (null != bankCardId && bankCardId.length() > 4) {
            String lastFour = bankCardId.substring(bankCardId.length() - 4);
            mCollectionAccount.setText(dataBean.getOrderInfo().getTrialOrderInfo().getTransAction().getBankName() + ResHelper.getString(R.string.citi_bank_nomor_ekor) + lastFour + ")");
        } else {
            mCollectionAccount.setText(dataBean.getOrderInfo().getTrialOrderInfo().getTransAction().getBankName() + ResHelper.getString(R.string.citi_bank_nomor_ekor) + bankCardId + ")");
        }

        // 本金(BorrowDetailResponse.OrderInfoBean.TrialOrderInfoBean.normalBalance )
        mPrincipal.setText("" + RupiahFormatter.getRupiah(dataBean.getOrderInfo().getTrialOrderInfo().getNormalBalance()));

        // 利息
        mInterest.setText("" + RupiahFormatter.getRupiah(dataBean.getOrderInfo().getInterest()));

        // 转账服务费
        mTransferServiceFee.setText("" + RupiahFormatter.getRupiah(dataBean.getOrderInfo().getTransferServiceFee()));

        // 风险审批费
        mRiskApprovalFee.setText("" + RupiahFormatter.getRupiah(dataBean.getOrderInfo().getRiskApprovalFee()));

        // 平台服务费
        mPlatformServiceFee.setText("" + RupiahFormatter.getRupiah(dataBean.getOrderInfo().getPlatformServiceFee()));

        // 交易类型
        mTransactionType.setText("" + dataBean.getOrderInfo().getTrialOrderInfo().getTransAction().getTransDesc());

        // 交易日期
        mTransactionDate.setText("" + DateUtils.formatDate(dataBean.getOrderInfo().getTrialOrderInfo().getLoanDate()));

        // 贷款用途
        mLoanUse.setText("" + dataBean.getOrderInfo().getTrialOrderInfo().getLoanUse());

        // 还款方式
        String principalType = "" + response.getData().getOrderInfo().getTrialOrderInfo().getPrincipalType();
        // Codes other than AP, API and OPI leave the repayment text empty. The "" + prefix keeps
        // principalType non-null for the switch.
        String paymentMethod = "";
        switch (principalType) {
            case "AP":
                paymentMethod = getString(R.string.type_ap);
                break;
            case "API":
                paymentMethod = getString(R.string.type_api);
                break;
            case "OPI":
                paymentMethod = getString(R.string.type_opi);
                break;
        }
        mRepayment.setText(paymentMethod);

        // 还款阶段
        List repayPlanList = dataBean.getRepayPlanList();
        // Shows the plan count before a fixed label, for example 3 plans gives "3 " followed by
        // the fase_untuk_membayaran_kembali string.
        mRepayPlan.setText(repayPlanList.size() + " " + getString(R.string.fase_untuk_membayaran_kembali));

        // 贷款用途
        mLoanUse.setText("" + response.getData().getOrderInfo().getTrialOrderInfo().getLoanUse());

        // init recycler view
        {
            // A new layout manager and adapter are made on each call, so a repeated response
            // replaces the list rather than adding to an old one.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            RepayPlanListAdapter adapter = new RepayPlanListAdapter(this);
            mRecyclerView.setAdapter(adapter);

            adapter.addItems(repayPlanList);
        }
    }

    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();
        String orderNo = intent.getStringExtra("orderNo");

        // The extra is passed on unchanged, so a missing "orderNo" reaches the presenter as null.
        presenter.queryBorrowingDetail(orderNo);
    }

    @Override
    public void initListener() {
        super.initListener();

        // The tip dialog is created on first click, reused after that, and dismissed in onDestroy.
        mIbToolbarMore.setOnClickListener(v -> {
            if (dialog == null) {
                dialog = new ShowDialog();
            }
            dialog.showTipDialog2(this, "Pengguna yang terhormat, jumlah \npembayaran kembali adalah jumlah pokok, \nbiaya lain dalam tanda kurung telah \ndibebankan, tidak perlu pembayaran");
        });

        mBtDelay.setOnClickListener(v -> {
            // Clicks are ignored until a detail response has set a non-empty serial number. The
            // serial number is passed under the same "orderNo" key that initData reads.
            if (null != orderSerialNo && !TextUtils.isEmpty(orderSerialNo)) {
                Intent intent = new Intent(this, ExtensionActivity.class);
                intent.putExtra("orderNo", orderSerialNo);
                jumpToActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        setToolbarTitle(ResHelper.getString(R.string.detil_pinjaman));
        // Created here because initData and the callbacks depend on it; this activity is passed as
        // both constructor arguments.
        presenter = new BorrowDetailPresenter(this, this);
        mIbToolbarMore.setVisibility(View.VISIBLE);
        mIbToolbarMore.setImageResource(R.drawable.bill_tips2);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog exists only if the toolbar tip was opened.
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_bill_details;
    }

    @Override
    public void queryBorrowingDetailSuccess(BorrowDetailResponse response) {
        // The presenter's success callback; it only delegates, so all display logic stays in
        // showBillDetails.
        showBillDetails(response);
    }
}
