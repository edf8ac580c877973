/*
 * Shows one bill's amounts and lets the user request or cancel a loan extension. initData reads
 * the bill passed under "orderData" and fills the amount and date fields from it straight away. It
 * also asks BillDetailPresenter for the bill detail by order number, and queryBillDetailSuccess
 * then enables the delay and cancel buttons from the returned statuses. Delay opens
 * ExtensionActivity with the order number. Cancel goes through a confirm dialog whose positive
 * button calls cancelDelayOrder, and on success the screen moves to MyBillActivity.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.response.BaseResponse;
import com.norveto.project.model.response.BillDetailResponse;
import com.norveto.project.model.response.ReimbursementBillResponse;
import com.norveto.project.ui.base.BaseActivity2;

import app.loan.callback.BillDetailCallback;
import app.presenter.BillDetailPresenter;
import app.util.DateUtils;
import app.util.RupiahFormatter;

//消费账单详情
public class ConsumeBillDetailsActivity extends BaseActivity2 implements BillDetailCallback {
    @BindView(R.id.bill_title)
    public TextView mBillTitle;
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
    @BindView(R.id.rl_item_1)
    public LinearLayout mTransactionRows;
    @BindView(R.id.transaction_type)
    public TextView mTransactionType;
    @BindView(R.id.transaction_date)
    public TextView mTransactionDate;
    @BindView(R.id.repayment)
    public TextView mRepayment;
    @BindView(R.id.loan_use)
    public TextView mLoanUse;
    @BindView(R.id.bt_delay)
    public View mBtDelay;
    @BindView(R.id.bt_cancel_extension)
    public View mBtCancelExtension;

    public BillDetailPresenter presenter;
    /**
     * Set only in initData from the intent extra; both button handlers read its recent bill to get
     * the order number.
     */
    public ReimbursementBillResponse.DataBean bill;
    /**
     * Created on the first cancel click and reused for later clicks; it stays null until then,
     * which onDestroy checks for.
     */
    public ShowDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_consume_bill_details;
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter must exist before the query below is sent; the result arrives later
        // through queryBillDetailSuccess.
        presenter = new BillDetailPresenter(this, this);
        bill = (ReimbursementBillResponse.DataBean) getIntent().getSerializableExtra("orderData");
        presenter.queryBillDetail(bill.getRecentBill().getOrderNo());
        // These values come from the bill passed in the intent, not from the detail response. They
        // appear at once and are not refreshed when the query returns.
        mTotalBill.setText(RupiahFormatter.formatRupiah(bill.getRecentBill().getSurplusRepayAmt()) + "");
        mPrincipal.setText(RupiahFormatter.formatRupiah(bill.getRecentBill().getCapitalAmt()) + "");
        mInterest.setText(RupiahFormatter.formatRupiah(bill.getInterest()) + "");
        mTransferServiceFee.setText(RupiahFormatter.formatRupiah(bill.getTransferServiceFee()) + "");
        mRiskApprovalFee.setText(RupiahFormatter.formatRupiah(bill.getRiskApprovalFee()) + "");
        mPlatformServiceFee.setText(RupiahFormatter.formatRupiah(bill.getPlatformServiceFee()) + "");
        mTransactionDate.setText(DateUtils.formatDate(bill.getRecentBill().getTransDate()) + "");

    }

    @Override
    public void initListener() {
        super.initListener();
        mBtDelay.setOnClickListener(view -> {
            // Skips the jump when no bill is held; the order number is read fresh on each click.
            if (bill != null) {
                String orderNo = bill.getRecentBill().getOrderNo();
                Intent data = new Intent(this, ExtensionActivity.class);
                data.putExtra("orderNo", orderNo);
                jumpToActivity(data);
            }
        });

        mBtCancelExtension.setOnClickListener(view -> {
            showCancelDialog();
        });
    }

    public final void showCancelDialog() {
        if (dialog == null)
            dialog = new ShowDialog();

        dialog.showCustomDialog4(this, R.drawable.service_img,
                "Tips",
                "Setelah membatalkan perpanjangan masa waktu, \n" +
                        "Anda harus segera membayar tagihan saat ini yang \n" +
                        "belum dibayarkan, dan tidak bisa memperpanjang \n" +
                        "waktu pinjaman, konfirmasi pembatalan?",
                "Batal",
                "Tetapkan",
                new ShowDialog.OnBottomClickListener() {
                    @Override
                    public void negative() {
                        // The negative button only closes the dialog.
                        if (dialog != null) {
                            dialog.dismissDialog();
                        }

                    }

                    @Override
                    public void positive() {
                        // Closes the dialog before sending the request. A null order number sends
                        // nothing, and cancelDelayOrderSuccess handles the reply.
                        dialog.dismissDialog();
                        String orderNo = bill.getRecentBill().getOrderNo();
                        if (orderNo != null) getPresenter(ConsumeBillDetailsActivity.this).cancelDelayOrder(orderNo);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) dialog.dismissDialog();
    }

    @Override
    public void queryBillDetailSuccess(BillDetailResponse response) {
        String delayStatus = response.getData().getDelayStatus();
        // Only a delay status of exactly "00" enables the delay button; null or any other code
        // leaves it as it was. Neither check here ever disables a button.
        if (delayStatus != null && delayStatus.equals("00")) // 未延期
            mBtDelay.setEnabled(true);


        String orderStatus = response.getData().getOrderStatus();
        // Only order status "09" enables cancelling the extension. This check is independent of
        // the delay check, so both buttons can end up enabled.
        if (orderStatus != null && orderStatus.equals("09")) // 展期中
            mBtCancelExtension.setEnabled(true);
    }

    @Override
    public void cancelDelayOrderSuccess(BaseResponse response) {
        jumpToActivity(MyBillActivity.class);
    }

    /**
     * Static accessor that lets the dialog's anonymous listener reach this activity's presenter.
     */
    public static BillDetailPresenter getPresenter(ConsumeBillDetailsActivity activity) {
        return activity.presenter;
    }
}
