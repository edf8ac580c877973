/*
 * Collects unpaid order records and shows each as a row with a repayment line and a maturity date.
 * Records enter only through addItems, which appends and then redraws the whole list. Each holder
 * finds its two text views once. onBindViewHolder then fills them from the record at that
 * position, so a recycled row always gets both values rewritten.
 */
package com.norveto.project.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.model.response.UnPayOrderResponse;
import com.norveto.project.ui.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists unpaid orders with the repayment amount and the maturity date.
 */
public class IousListAdapter extends BaseAdapter<IousListAdapter.IousListViewHolder> {
    /**
     * These fields are filled only by IousListAdapter_ViewBinding from a given view. Rows use the
     * holder's own views.
     */
    @BindView(R.id.tv_overdue)
    public TextView mTvOverdue;
    @BindView(R.id.tv_current_repay)
    public TextView mTvCurrentRepay;
    @BindView(R.id.tv_payment_date)
    public TextView mTvPaymentDate;
    @BindView(R.id.tv_payment_type)
    public TextView mTvPaymentType;
    @BindView(R.id.empty_ll)
    public LinearLayout mEmptyll;
    public List<UnPayOrderResponse.DataBean> items = new ArrayList<>();
    public Context context;

    public IousListAdapter(Context context) {
        super(context);
        // Kept for the string lookup in onBindViewHolder.
        this.context = context;
    }

    /**
     * Appends without clearing, so passing the same page twice shows each order twice. A null list
     * makes addAll throw.
     */
    public void addItems(List<UnPayOrderResponse.DataBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The null check returns 0 if the public items list is set to null from outside.
        return items == null ? 0 : items.size();
    }

    @Override
    public IousListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView attaches the row itself and parent only
        // supplies layout params.
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_ious_list, parent, false);
        return new IousListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IousListViewHolder holder, final int position) {

        // Only loan status "02" shows the repayment line; every other status hides it, also on a
        // recycled holder. A null status throws NullPointerException.
        if (items.get(position).getLoanStatus().equals("02")) {
            holder.currentRepay.setVisibility(View.VISIBLE);
        } else {
            holder.currentRepay.setVisibility(View.GONE);
        }
        // The amount is appended to the label as returned, without Rupiah formatting.
        holder.currentRepay.setText(context.getString(R.string.list_repay_text) + items.get(position).getTotalAmt());
        // The "" prefix shows a null maturity date as the text "null" rather than failing.
        holder.paymentDate.setText("" + items.get(position).getMaturityDate());
    }

    public class IousListViewHolder extends RecyclerView.ViewHolder {
        public TextView currentRepay;
        public TextView paymentDate;

        public IousListViewHolder(View itemView) {
            super(itemView);
            // Found once per holder and reused each time the row is recycled.
            currentRepay = itemView.findViewById(R.id.tv_current_repay);
            paymentDate = itemView.findViewById(R.id.tv_payment_date);
        }
    }
}
