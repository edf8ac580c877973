/*
 * Lists the user's bills and offers one payment for all of them. initView asks
 * TransactionRecordPresenter for the records. Its success callback stores the list, shows the sum
 * of every bill's remaining amount and fills the swipe recycler view. Tapping a row opens that
 * bill's details. The payment button re-sums the list and opens RepaymentWayActivity with the
 * total and the date from the launching intent.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.model.response.ReimbursementBillResponse;
import com.norveto.project.ui.adapter.ReimbursementBillListAdapter;
import com.norveto.project.ui.base.BaseActivity1;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.presenter.TransactionRecordPresenter;
import app.loan.callback.TransactionRecordCallback;
import app.util.ResHelper;
import app.util.RupiahFormatter;

import java.util.List;

/**
 * @Description 交易记录界面
 */
public class BillListActivity extends BaseActivity1 implements TransactionRecordCallback, SwipeItemClickListener {

    @BindView(R.id.payment_num)
    public TextView mPaymentNum;
    @BindView(R.id.payment_btn)
    public TextView mPaymentBtn;
    @BindView(R.id.recycler_view)
    public SwipeMenuRecyclerView mRecyclerView;
    public TransactionRecordPresenter presenter;
    /**
     * Read from the launching intent and passed unchanged to RepaymentWayActivity.
     */
    public String repaymentDate;

    /**
     * Null until the first successful response, so the payment button does nothing before then.
     */
    public List<ReimbursementBillResponse.DataBean> billList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_list;
    }


    @Override
    public void initListener() {
        super.initListener();

        mPaymentBtn.setOnClickListener(view -> {
            if (billList == null)
                return;

            // Repeats the sum shown on screen and sends it as a string; remaining amounts of
            // 500000 and 250000 send "750000".
            int totalDebt = 0;
            int size = billList.size();
            for (int i = 0; i < size; i++) {
                totalDebt += billList.get(i).getRecentBill().getSurplusRepayAmt();
            }

            Intent intent = new Intent(BillListActivity.this, RepaymentWayActivity.class);
            intent.putExtra("RepaymentTotal", String.valueOf(totalDebt));
            intent.putExtra("RepaymentDate", repaymentDate);

            startActivity(intent);
        });
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(ResHelper.getString(R.string.jumlah_pinjaman));
        presenter = new TransactionRecordPresenter(this, this);

        getIntent().getStringExtra("RepaymentTotal");
        repaymentDate = getIntent().getStringExtra("RepaymentDate");

        presenter.getTransactionRecord();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeItemClickListener(this);

    }


    @Override
    public void getTransactionRecordSuccess(ReimbursementBillResponse response) {

        billList = response.getData();

        // Sums getSurplusRepayAmt over all bills in an int and shows it after the jumlah_rp prefix
        // via RupiahFormatter; an empty list shows the formatted 0.
        int totalDebt = 0;
        for (int i = 0; i < billList.size(); i++) {
            totalDebt += billList.get(i).getRecentBill().getSurplusRepayAmt();
        }

        mPaymentNum.setText(getString(R.string.jumlah_rp) + RupiahFormatter.formatRupiah(totalDebt));

        billList = response.getData();

        // A new adapter is set on each success, so a later response replaces the rows instead of
        // adding to them.
        ReimbursementBillListAdapter adapter = new ReimbursementBillListAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.addItems(billList);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        if (billList != null && billList.size() > 0) {
            Intent intent = new Intent(this, ConsumeBillDetailsActivity.class);
            // position indexes billList directly, so the adapter must keep rows in the order it
            // was given.
            intent.putExtra("orderData", billList.get(position));
            startActivity(intent);
        }

    }
}
