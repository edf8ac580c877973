/*
 * Lists withdrawal records in a RecyclerView, each row showing the entry's update date and amount
 * as formatted text. addItems appends entries and refreshes the whole list, and clearItems empties
 * it. onCreateViewHolder inflates the row layout. onBindViewHolder reads the entry at the given
 * position and fills the holder's two views.
 */
package com.norveto.project.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kd2.yo925.R;
import com.norveto.project.model.response.QueryGivenTransResponse;
import com.norveto.project.ui.base.BaseAdapter;

import app.util.DateUtils;
import app.util.RupiahFormatter;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordAdapter extends BaseAdapter<WithdrawRecordAdapter.WithdrawRecordHolder> {

    public List<QueryGivenTransResponse.DataBean> items = new ArrayList<>();

    public WithdrawRecordAdapter(Context context) {
        super(context);
    }

    /**
     * Empties the list without notifying the adapter, so the change shows only after a later
     * notify; the one addItems sends serves, so clearItems then addItems refreshes once.
     */
    public void clearItems() {
        items.clear();
    }


    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    public void addItems(List<QueryGivenTransResponse.DataBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WithdrawRecordHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View vh = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.withdraw_record_list, viewGroup, false);

        return new WithdrawRecordHolder(vh);
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawRecordHolder withdrawRecordHolder, int i) {
        // The empty-string concatenation turns each formatter result into text, so a null result
        // shows as the word null.
        withdrawRecordHolder.time.setText(""+DateUtils.formatDate(items.get(i).getUpdateDate()));
        withdrawRecordHolder.money.setText(""+ RupiahFormatter.formatRupiah(items.get(i).getAmount()));
    }

    public class WithdrawRecordHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public TextView money;

        public WithdrawRecordHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_time);
            money = itemView.findViewById(R.id.tv_money);
        }
    }
}
