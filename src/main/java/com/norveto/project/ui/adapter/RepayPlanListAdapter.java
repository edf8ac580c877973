/*
 * Shows a loan's repayment plan in a RecyclerView, one row per installment with its date, amount
 * due and a status label. addItems appends plan entries and redraws. onBindViewHolder reveals one
 * of the three status TextViews held by RepayPlanListViewHolder and fills in the date and amount.
 * The four @BindView fields belong to the adapter, not to its rows.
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
import com.norveto.project.model.response.BorrowDetailResponse;
import com.norveto.project.ui.base.BaseAdapter;

import app.util.DateUtils;
import app.util.RupiahFormatter;

import java.util.ArrayList;
import java.util.List;

public class RepayPlanListAdapter extends BaseAdapter<RepayPlanListAdapter.RepayPlanListViewHolder> {
    /**
     * These four are set only when a RepayPlanListAdapter_ViewBinding is built for this adapter,
     * and its unbind sets them back to null, so they can be null.
     */
    @BindView(R.id.tv_overdue)
    public TextView mTvOverdue;
    @BindView(R.id.tv_current_repay)
    public TextView mTvCurrentRepay;
    @BindView(R.id.tv_payment_date)
    public TextView mTvPaymentDate;
    @BindView(R.id.tv_payment_type)
    public TextView mTvPaymentType;
    public List<BorrowDetailResponse.DataBean.RepayPlanListBean> items = new ArrayList<>();

    public RepayPlanListAdapter(Context context) {
        super(context);

    }

    public void addItems(List<BorrowDetailResponse.DataBean.RepayPlanListBean> list) {
        // Appends to any entries already held; a null list throws NullPointerException.
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // items is public and could be set to null; that yields no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public RepayPlanListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_repayplan_list, parent, false);
        return new RepayPlanListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RepayPlanListViewHolder holder, final int position) {
        // "00" and "01" each reveal their own label, and any other value reveals the third. The
        // other labels are hidden first, since a recycled row may show one. A null status throws.
        holder.statusZero.setVisibility(View.GONE);
        holder.statusOne.setVisibility(View.GONE);
        holder.statusTwo.setVisibility(View.GONE);
        if (items.get(position).getPlanStatus().equals("00")) {
            holder.statusZero.setVisibility(View.VISIBLE);
        } else if (items.get(position).getPlanStatus().equals("01")) {
            holder.statusOne.setVisibility(View.VISIBLE);
        } else {
            holder.statusTwo.setVisibility(View.VISIBLE);
        }

        // The "" + makes the formatted date a String; a null result would show as the text "null".
        holder.repayDate.setText("" + DateUtils.formatDate(items.get(position).getInteDate()));
        // This installment's principal, total fee and fine are joined with + before formatting, so
        // the row shows them as one formatted value rather than three.
        holder.repayMoney.setText("" + RupiahFormatter.formatRupiah(items.get(position).getPayPrincipalAmt() + items.get(position).getTotalFee() + items.get(position).getPayFineAmt()));
    }

    public class RepayPlanListViewHolder extends RecyclerView.ViewHolder {
        public TextView repayDate;
        public TextView repayMoney;
        public TextView statusZero;
        public TextView statusOne;
        public TextView statusTwo;

        public RepayPlanListViewHolder(View itemView) {
            super(itemView);
            // Each holder looks its views up once, and binding reuses these references for every
            // position it is given.
            repayDate = itemView.findViewById(R.id.repayplan_date);
            repayMoney = itemView.findViewById(R.id.repayplan_money);
            statusZero = itemView.findViewById(R.id.tv_status_0);
            statusOne = itemView.findViewById(R.id.tv_status_1);
            statusTwo = itemView.findViewById(R.id.tv_status_2);
        }
    }
}
