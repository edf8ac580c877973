/*
 * Lists reimbursement bills in a RecyclerView, one row per bill, showing the amount still to repay
 * and the repayment date of its most recent bill. addItems appends and redraws. Each row inflates
 * item_reimbursement_bill_list, ReimbursementBillListViewHolder finds its two TextViews once, and
 * onBindViewHolder fills them from getRecentBill of the item at that position.
 */
package com.norveto.project.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kd2.yo925.R;
import com.norveto.project.model.response.ReimbursementBillResponse;
import com.norveto.project.ui.base.BaseAdapter;

import app.util.DateUtils;
import app.util.ResHelper;
import app.util.RupiahFormatter;

import java.util.ArrayList;
import java.util.List;

public class ReimbursementBillListAdapter extends BaseAdapter<ReimbursementBillListAdapter.ReimbursementBillListViewHolder> {

    public List<ReimbursementBillResponse.DataBean> items = new ArrayList<>();

    public ReimbursementBillListAdapter(Context context) {
        super(context);
    }

    public void addItems(List<ReimbursementBillResponse.DataBean> list) {
        // This adapter has no method that clears items, so each call adds to what is already
        // shown; a null list throws NullPointerException.
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public ReimbursementBillListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_reimbursement_bill_list, parent, false);
        return new ReimbursementBillListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReimbursementBillListViewHolder holder, final int position) {
        // Each value follows its label string with no separator, and a null getRecentBill throws
        // NullPointerException here; the date below uses the short date format.
        holder.currentRepay.setText(ResHelper.getString(R.string.list_repay_text) + RupiahFormatter.formatRupiah(items.get(position).getRecentBill().getSurplusRepayAmt()));
        holder.paymentDate.setText(ResHelper.getString(R.string.repayment_time) + DateUtils.formatDateShort(items.get(position).getRecentBill().getRepayDate()));
    }

    public class ReimbursementBillListViewHolder extends RecyclerView.ViewHolder {
        public TextView currentRepay;
        public TextView paymentDate;

        public ReimbursementBillListViewHolder(View itemView) {
            super(itemView);
            currentRepay = itemView.findViewById(R.id.tv_current_repay);
            paymentDate = itemView.findViewById(R.id.tv_payment_date);
        }
    }
}
