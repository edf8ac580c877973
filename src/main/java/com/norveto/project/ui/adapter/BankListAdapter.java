/*
 * Lists banks in a RecyclerView, each row an icon and a name. addBanks appends BankListBean items
 * and redraws. onCreateViewHolder inflates item_bank_list, BankListViewHolder finds its two views
 * once, and onBindViewHolder copies the bean at that position into them.
 */
package com.norveto.project.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kd2.yo925.R;
import com.norveto.project.model.bean.BankListBean;
import com.norveto.project.ui.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BankListAdapter extends BaseAdapter<BankListAdapter.BankListViewHolder> {
    public List<BankListBean> dataList = new ArrayList<>();

    public BankListAdapter(Context context) {
        super(context);
    }

    public void addBanks(List<BankListBean> list) {
        // Appends after the banks already held, so calling this twice with the same list shows
        // each bank twice; a null list throws NullPointerException.
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null dataList, possible because the field is public, counts as zero rows.
        return null == dataList ? 0 : dataList.size();
    }

    @Override
    public BankListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_bank_list, parent, false);
        return new BankListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BankListViewHolder holder, final int position) {
        holder.bankName.setText(dataList.get(position).getName());
        // getIcon must return a drawable resource id, since setImageResource loads that resource
        // directly.
        holder.bankIcon.setImageResource(dataList.get(position).getIcon());
    }

    public class BankListViewHolder extends RecyclerView.ViewHolder {

        public ImageView bankIcon;
        public TextView bankName;

        public BankListViewHolder(View itemView) {
            super(itemView);
            bankIcon = itemView.findViewById(R.id.bank_icon);
            bankName = itemView.findViewById(R.id.tvBankName);
        }
    }
}
