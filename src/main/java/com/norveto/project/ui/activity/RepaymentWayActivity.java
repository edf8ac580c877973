/*
 * Shows the bill for a repayment and lets the user choose how to pay it, either at an Alfamart
 * counter or through one of the bank channels, then opens PaymentCodeActivity with that choice.
 * initView starts the pay-channel query and fills the amount labels from the intent extras. When
 * the channels arrive, the ALFAMART entry is taken out of the list, shown in its own row and
 * preselected, and the other channels go to the bank adapter. The current choice lives in
 * repaymentWay, paymentChannelName and paymentType. The Alfamart row, onBankChecked and the query
 * callback each write these fields, and the repay button reads them.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.model.bean.BankListBean;
import com.norveto.project.ui.base.BaseActivity1;

import app.ui.adapter.BankChoiceAdapter;
import app.loan.callback.PayChannelCallback;
import app.presenter.PayChannelPresenter;
import app.util.ResHelper;
import app.util.RupiahFormatter;

import java.util.ArrayList;
import java.util.List;

public class RepaymentWayActivity extends BaseActivity1
        implements PayChannelCallback, AdapterView.OnItemClickListener, BankChoiceAdapter.ItemClickListener {

    @BindView(R.id.rl_otc)
    public RelativeLayout mRlOtc;

    @BindView(R.id.Alfamart_item)
    public RelativeLayout mAlfamartItem;

    @BindView(R.id.repay)
    public TextView mRepay;

    @BindView(R.id.bill_title)
    public TextView mBillTitle;

    @BindView(R.id.total_bill)
    public TextView mTotalBill;

    @BindView(R.id.overdue_bill)
    public TextView mOverdueBill;

    @BindView(R.id.actual_payment)
    public TextView mActualPayment;

    @BindView(R.id.list_view)
    public ListView mListView;

    @BindView(R.id.cb_alfamart)
    public CheckBox mCbAlfamart;

    public PayChannelPresenter presenter;
    public String repaymentTotal;
    public String repaymentDate;

    public List<CheckBox> checkBoxes = new ArrayList<CheckBox>();
    public BankChoiceAdapter bankAdapter = new BankChoiceAdapter();
    /**
     * Stays null until queryPayChannelForClientSuccess runs, and the repay button uses that null
     * to tell whether channels have loaded.
     */
    public List<BankListBean> bankList = null;
    /**
     * Channel value sent to the next screen as the "RepaymentWay" extra: the ALFAMART entry's
     * value, or the chosen bank's getValue().
     */
    public String repaymentWay;
    public String paymentChannelName;
    public String alfamartCode;
    public String otcInstruction;
    public String paymentType;
    public String channelNote;
    public int logoRes;

    /**
     * Static accessor that the anonymous Alfamart click listener uses to reach the adapter.
     */
    public static BankChoiceAdapter getBankAdapter(RepaymentWayActivity activity) {
        return activity.bankAdapter;
    }

    @Override
    public void initView() {
        super.initView();

        presenter = new PayChannelPresenter(this, this);
        // The query only starts here; its result comes back later through
        // queryPayChannelForClientSuccess on this activity.
        presenter.queryPayChannel();
        checkBoxes.add(mCbAlfamart);
        repaymentTotal = getIntent().getStringExtra("RepaymentTotal");
        repaymentDate = getIntent().getStringExtra("RepaymentDate");

        if (repaymentTotal != null) {
            // The extra must be a whole number in int range. A decimal or non-numeric string such
            // as "1500.50" makes parseInt throw. A valid "1500000" is formatted once for each of
            // the three labels.
            mTotalBill.setText(RupiahFormatter.formatRupiah(Integer.parseInt(repaymentTotal)));
            mOverdueBill.setText(getString(R.string.jumlah_tagihan)+RupiahFormatter.formatRupiah(Integer.parseInt(repaymentTotal)));
            mActualPayment.setText(getString(R.string.jumlah_rp) + RupiahFormatter.formatRupiah(Integer.parseInt(repaymentTotal)));

        }

        mListView.setOnItemClickListener(this);
        bankAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        mRepay.setOnClickListener(v -> {
            // Both the channel value and its display name must be set. If the channel list had no
            // ALFAMART entry, alfamartCode stays null, so tapping the Alfamart row still ends here
            // with the prompt.
            if (repaymentWay == null || repaymentWay.isEmpty()
                    || paymentChannelName == null || paymentChannelName.isEmpty()) {
                ResHelper.showMessage("Silakan pilih metode pembayaran");
                return;
            } else {
                // When no channel list has loaded, the tap returns without a message; an
                // Alfamart-only list (empty once Alfamart is taken out) still pays.
                if (bankList == null) {
                    return;
                } else {
                    // paymentChannelName is checked above but not passed on. Only the total, date,
                    // channel value and type travel in the intent.
                    Intent intent = new Intent(this, PaymentCodeActivity.class);
                    intent.putExtra("RepaymentTotal", repaymentTotal);
                    intent.putExtra("RepaymentDate", repaymentDate);
                    intent.putExtra("RepaymentWay", repaymentWay);
                    intent.putExtra("paymentType", paymentType);
                    startActivity(intent);
                }

            }

        });
        mAlfamartItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the Alfamart selection that the query callback first set.
                repaymentWay = alfamartCode;
                paymentChannelName = "OTC Alfamart";
                paymentType = "OTC";
                logoRes = R.drawable.alfamart_img;
                mCbAlfamart.setChecked(true);
                channelNote = "";
                otcInstruction = "Pilih membayar kembali melalui OTC. Untuk petunjuk terperinci, silahkan klik \"metode pembayaran Alfamart\"";
                if (bankList != null && bankList.size() != 0) {
                    // The same stored list is given back to the adapter through setItems, and only
                    // when it still holds banks.
                    getBankAdapter(RepaymentWayActivity.this).setItems(bankList);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repayment_way;
    }

    @Override
    public void queryPayChannelForClientSuccess(List<BankListBean> bankList) {
        // The caller's list is kept by reference, so the removal below changes that same list.
        this.bankList = bankList;
        for (int i = 0; i < bankList.size(); i++) {
            // Exact, case-sensitive match on the name, so every entry must have a non-null
            // getName().
            if (bankList.get(i).getName().equals("ALFAMART")) {
                mRlOtc.setVisibility(View.VISIBLE);
                mAlfamartItem.setVisibility(View.VISIBLE);
                // The value is read before the entry is removed. alfamartCode keeps it so later
                // clicks can select Alfamart again.
                alfamartCode = this.bankList.get(i).getValue();
                repaymentWay = this.bankList.get(i).getValue();
                paymentChannelName = "OTC Alfamart";
                paymentType = "OTC";
                mCbAlfamart.setChecked(true);
                this.bankList.remove(i);
            }
        }
        // If Alfamart was the only channel, no adapter is attached and the bank list stays empty.
        // The Alfamart row is still selected.
        if (this.bankList.size() == 0) {
            return;
        }
        bankAdapter.init(RepaymentWayActivity.this, this.bankList);
        mListView.setAdapter(bankAdapter);

    }


    @Override
    public void onBankChecked(int index, int state) {
        // An index of -1 stands for the Alfamart option. Any other index is a position in bankList
        // after Alfamart was removed.
        if (index == -1) {
            repaymentWay = alfamartCode;
            paymentChannelName = "OTC Alfamart";
            paymentType = "OTC";
            mCbAlfamart.setChecked(true);
        } else {
            mCbAlfamart.setChecked(false);
            bankList.get(index).getIcon();
            repaymentWay = bankList.get(index).getValue();
            paymentType = "ATM";
            // The display name gets a "BANK " prefix, so a channel named "BCA" becomes "BANK BCA",
            // and the type becomes "ATM".
            paymentChannelName = "BANK " + bankList.get(index).getName();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap anywhere on a row toggles its checkbox. Each row view must carry a
        // BankChoiceAdapter.ViewHolder as its tag.
        BankChoiceAdapter.ViewHolder holder = (BankChoiceAdapter.ViewHolder) view.getTag();
        holder.checkBox.toggle();
    }

}
