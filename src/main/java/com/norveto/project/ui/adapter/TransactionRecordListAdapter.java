/*
 * Shows a growing list of history order entries in a RecyclerView, with one inflated row per
 * entry. Callers append pages through addItems, which redraws the whole list. onCreateViewHolder
 * inflates the row, and its holder finds the amount and date views. onBindViewHolder then fills
 * those views from the trial order info of the entry at that position.
 */
package com.norveto.project.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.model.response.HistoryOrderResponse;
import com.norveto.project.ui.base.BaseAdapter;

import app.util.DateUtils;
import app.util.ResHelper;
import app.util.RupiahFormatter;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordListAdapter extends BaseAdapter<TransactionRecordListAdapter.TransactionRecordListViewHolder> {
    @BindView(R.id.tv_overdue)
    public TextView mTvOverdue;
    @BindView(R.id.tv_current_repay)
    public TextView mTvCurrentRepay;
    @BindView(R.id.tv_payment_date)
    public TextView mTvPaymentDate;
    @BindView(R.id.tv_payment_type)
    public TextView mTvPaymentType;
    /**
     * Entries in display order; getItemCount and onBindViewHolder both read this list by position.
     */
    public List<HistoryOrderResponse.DataBean> items= new ArrayList<>();

    public TransactionRecordListAdapter(Context context) {
        super(context);
    }
    /**
     * Appends rather than replaces, so earlier entries stay; a null list throws from addAll.
     */
    public void addItems(List<HistoryOrderResponse.DataBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public TransactionRecordListAdapter.TransactionRecordListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vh = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_record_list, parent, false);
        return new TransactionRecordListViewHolder(vh);
    }

    @Override
    public void onBindViewHolder(TransactionRecordListAdapter.TransactionRecordListViewHolder holder, int position) {

        // Only loan status "02" sets the amount visible. Any other status hides it, also on a
        // recycled holder. A null status throws here.
        if (items.get(position).getTrialOrderInfo().getLoanStatus().equals("02")){
            holder.currentRepay.setVisibility(View.VISIBLE);
        } else {
            holder.currentRepay.setVisibility(View.GONE);
        }
        // Amount and date are set on every row whatever the status, so a hidden amount still holds
        // this row's value; the date gets the borrow-time label string in front of it.
        holder.currentRepay.setText(""+ RupiahFormatter.formatRupiah(items.get(position).getTrialOrderInfo().getTotalAmt()));
        holder.paymentDate.setText(ResHelper.getString(R.string.borrow_time) + DateUtils.formatDate(items.get(position).getTrialOrderInfo().getLoanDate()));
    }

    /**
     * Holds one row's amount and date views, looked up once when the row is inflated so that each
     * bind reuses them.
     */
    public class TransactionRecordListViewHolder extends RecyclerView.ViewHolder {
        public TextView currentRepay;
        public TextView paymentDate;

        public TransactionRecordListViewHolder(View itemView) {
            super(itemView);

            currentRepay = itemView.findViewById(R.id.tv_current_repay);
            paymentDate = itemView.findViewById(R.id.tv_payment_date);

        }


    }
}
