/*
 * Lists bank cards in a RecyclerView, one row per card. addCards appends to dataList and redraws.
 * Each row's three views are found once in BankCardViewHolder, and onBindViewHolder fills them
 * from the card at that position, picking the logo through BankLogoMapper by card name.
 */
package com.norveto.project.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kd2.yo925.R;
import com.norveto.project.model.response.BankListResponse;

import app.util.BankLogoMapper;
import app.util.ResHelper;

import java.util.ArrayList;
import java.util.List;

public class BankCardListAdapter extends RecyclerView.Adapter<BankCardListAdapter.BankCardViewHolder> {

    public List<BankListResponse.DataBean> dataList = new ArrayList<>();
    public BankLogoMapper iconProvider;

    public BankCardListAdapter() {
        if (null == iconProvider) {
            iconProvider = new BankLogoMapper();
        }
    }

    /**
     * Empties dataList without a notify, so a notify, such as the one addCards sends, must follow
     * before the RecyclerView binds again.
     */
    public void clearList() {
        dataList.clear();
    }

    @Override
    public int getItemCount() {
        // dataList is public and may be set to null from outside; that case counts as no rows.
        return null == dataList ? 0 : dataList.size();
    }

    public void addCards(List<BankListResponse.DataBean> list) {
        // New cards go after those already held; a null list throws NullPointerException.
        dataList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public BankCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_bank_card_list, parent, false);
        return new BankCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BankCardViewHolder holder, final int position) {
        // 设置银行名
        holder.bankName.setText("" + dataList.get(position).getCardName());
        // 设置卡号
        String accountNo = dataList.get(position).getAccountNo();
        // The label and the account number are joined with no separator, so any spacing has to
        // come from the string resource.
        holder.cardNumber.setText(ResHelper.getString(R.string.nomor_akun) + accountNo);
        // 设置logo
        String bankName = dataList.get(position).getCardName();
        holder.bankIcon.setImageResource(iconProvider.getBankLogo(bankName));
    }

    public class BankCardViewHolder extends RecyclerView.ViewHolder {

        public TextView bankName;
        public TextView cardNumber;
        public ImageView bankIcon;

        public BankCardViewHolder(View itemView) {
            super(itemView);
            bankName = itemView.findViewById(R.id.tvBankName);
            cardNumber = itemView.findViewById(R.id.tvCardNum);
            bankIcon = itemView.findViewById(R.id.bank_icon);
        }
    }
}
