/*
 * Lists completed repayments in a RecyclerView, one row per repayment with its channel, amount,
 * finish date and status. addItems appends and redraws. onBindViewHolder styles the channel label
 * by repay way, builds its text, formats the amount and date, and sets the status text by plan
 * status. SuccessRepayListViewHolder finds the five views once per row, and the stored Context
 * supplies colors and drawables.
 */
package com.norveto.project.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.model.response.SuccessRepayPlanResponse;
import com.norveto.project.ui.base.BaseAdapter;

import app.util.DateUtils;
import app.util.ResHelper;
import app.util.RupiahFormatter;

import java.util.ArrayList;
import java.util.List;

public class SuccessRepayListAdapter extends BaseAdapter<SuccessRepayListAdapter.SuccessRepayListViewHolder> {
    @BindView(R.id.tv_overdue)
    public TextView mTvOverdue;
    @BindView(R.id.tv_current_repay)
    public TextView mTvCurrentRepay;
    @BindView(R.id.tv_payment_date)
    public TextView mTvPaymentDate;
    @BindView(R.id.tv_payment_type)
    public TextView mTvPaymentType;
    public List<SuccessRepayPlanResponse.DataBean> items = new ArrayList<>();
    /**
     * Kept alongside the Context passed to BaseAdapter so onBindViewHolder can reach resources for
     * text colors and backgrounds.
     */
    public Context context;

    public SuccessRepayListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void addItems(List<SuccessRepayPlanResponse.DataBean> list) {
        // Appends after the entries already held; a null list throws NullPointerException.
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // items is public, so it could be null; that case yields zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public SuccessRepayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_success_repay_list, parent, false);
        return new SuccessRepayListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuccessRepayListViewHolder holder, final int position) {

        // "ATM" and "OTC" each set their own icon, text color and background drawable. The match
        // is exact and case-sensitive, and a null repay way throws NullPointerException.
        if (items.get(position).getRepayWay().equals("ATM")) {
            holder.paymentWayIcon.setImageResource(R.drawable.payment_way_bank);
            holder.paymentWay.setTextColor(context.getResources().getColor(R.color.color_ec0b29));
            holder.paymentWay.setBackground(context.getResources().getDrawable(R.drawable.shape_stroke_red_2));
        } else if (items.get(position).getRepayWay().equals("OTC")) {
            holder.paymentWayIcon.setImageResource(R.drawable.payment_way_mart);
            holder.paymentWay.setTextColor(context.getResources().getColor(R.color.color_004b95));
            holder.paymentWay.setBackground(context.getResources().getDrawable(R.drawable.shape_stroke_blue_2));
        }

        // The raw repay way leads the label; for example "ATM" gives "ATM Pembayaran kembali:".
        holder.paymentWay.setText(items.get(position).getRepayWay() + " Pembayaran kembali:");
        holder.paymentNum.setText("" + RupiahFormatter.formatRupiah(items.get(position).getTotalAmt()));
        // The finish date uses formatDate, not the formatDateShort used by the reimbursement bill
        // list, and follows the repayment-time label with no separator.
        holder.paymentDate.setText(ResHelper.getString(R.string.repayment_time) + DateUtils.formatDate(items.get(position).getFinishDate()));
        // Only plan statuses "01" and "03" set the finished text. Other statuses clear it, as the
        // layout has it, so a recycled holder does not keep it.
        if (items.get(position).getPlanStatus().equals("01") || items.get(position).getPlanStatus().equals("03")) {
            // setText with a resource id loads the string itself, so no ResHelper call is needed
            // here.
            holder.paymentStatus.setText(R.string.selesai);
        } else {
            holder.paymentStatus.setText("");
        }
    }

    public class SuccessRepayListViewHolder extends RecyclerView.ViewHolder {
        public ImageView paymentWayIcon;
        public TextView paymentWay;
        public TextView paymentNum;
        public TextView paymentDate;
        public TextView paymentStatus;

        public SuccessRepayListViewHolder(View itemView) {
            super(itemView);
            paymentWayIcon = itemView.findViewById(R.id.iv_payment_way);
            paymentWay = itemView.findViewById(R.id.tv_payment_way);
            paymentNum = itemView.findViewById(R.id.tv_payment_num);
            paymentDate = itemView.findViewById(R.id.tv_payment_date);
            paymentStatus = itemView.findViewById(R.id.tv_payment_statu);
        }
    }
}
