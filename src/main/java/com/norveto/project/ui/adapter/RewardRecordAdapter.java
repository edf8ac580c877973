/*
 * Lists reward transactions in a RecyclerView, one row per item from a given-trans query. addItems
 * appends and clearItems empties, each followed by a full redraw. onBindViewHolder reads the
 * item's transStatus and either fills the row's time, fixed status text and amount or hides its
 * content. RewardRecordViewHolder finds the four views once per row.
 */
package com.norveto.project.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kd2.yo925.R;
import com.norveto.project.model.response.QueryGivenTransResponse;
import com.norveto.project.ui.base.BaseAdapter;

import app.util.DateUtils;
import app.util.RupiahFormatter;

import java.util.ArrayList;
import java.util.List;

public class RewardRecordAdapter extends BaseAdapter<RewardRecordAdapter.RewardRecordViewHolder> {

    public List<QueryGivenTransResponse.DataBean> items = new ArrayList<>();

    public RewardRecordAdapter(Context context) {
        super(context);
    }

    /**
     * Clears and tells the list, so it binds no row that is gone.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Rows whose content is hidden still count here, since every item in items gets a
        // position.
        return null == items ? 0 : items.size();
    }

    public void addItems(List<QueryGivenTransResponse.DataBean> list) {
        // New records follow the ones already held; a null list throws NullPointerException.
        items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RewardRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.reward_record_list, parent, false);
        return new RewardRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RewardRecordViewHolder holder, final int position) {
        // Statuses "02", "03" and "04" show the row; any other, such as "01", sets itemLayout to
        // GONE. Both branches set visibility, so a recycled holder never keeps its last state. A
        // null status throws NullPointerException.
        if (items.get(position).getTransStatus().equals("02") || items.get(position).getTransStatus().equals("03") || items.get(position).getTransStatus().equals("04")) {
            holder.itemLayout.setVisibility(View.VISIBLE);
            // Inside this branch the status is one of the three cases, so one case always runs.
            // The cases differ only in their fixed text; each sets the same date and formatted
            // amount.
            switch (items.get(position).getTransStatus()) {
                case "02":
                    holder.time.setText("" + DateUtils.formatDate(items.get(position).getCreateTime()));
                    holder.text.setText("Belum berlaku");
                    holder.money.setText("" + RupiahFormatter.formatRupiah(items.get(position).getAmount()));
                    break;
                case "03":
                    holder.time.setText("" + DateUtils.formatDate(items.get(position).getCreateTime()));
                    holder.text.setText("Belum ditarik");
                    holder.money.setText("" + RupiahFormatter.formatRupiah(items.get(position).getAmount()));
                    break;
                case "04":
                    holder.time.setText("" + DateUtils.formatDate(items.get(position).getCreateTime()));
                    holder.text.setText("Sudah ditarik");
                    holder.money.setText("" + RupiahFormatter.formatRupiah(items.get(position).getAmount()));
                    break;
            }
        } else {
            holder.itemLayout.setVisibility(View.GONE);
        }
    }


    public class RewardRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public TextView text;
        public TextView money;
        public LinearLayout itemLayout;

        public RewardRecordViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_time);
            text = itemView.findViewById(R.id.tv_text);
            money = itemView.findViewById(R.id.tv_money);
            // itemLayout is the view hidden for statuses other than "02", "03" and "04".
            itemLayout = itemView.findViewById(R.id.item_ll);
        }
    }
}
