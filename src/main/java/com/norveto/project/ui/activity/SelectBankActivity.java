/*
 * Shows a list of banks and hands the one the user taps back to the calling screen as an activity
 * result. initView makes this activity the list's click listener and creates a BankListPresenter
 * with the activity as its callback. When queryPayChannelForClientSuccess delivers the list, it is
 * stored in bankList and given to a new adapter. onItemClick then reads the tapped row from that
 * same bankList by position.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.model.bean.BankListBean;
import com.norveto.project.model.response.PayBankListResponse;
import com.norveto.project.ui.adapter.BankListAdapter;
import com.norveto.project.ui.base.BaseActivity2;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.loan.callback.PayBankChannelCallback;
import app.presenter.BankListPresenter;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SelectBankActivity extends BaseActivity2 implements PayBankChannelCallback, SwipeItemClickListener {

    @BindView(R.id.recycler_view)
    public SwipeMenuRecyclerView mRecyclerView;

    /**
     * Starts empty, so a tap before any data arrives hits the size check in onItemClick and does
     * nothing. The success callback replaces this reference with the list it receives.
     */
    public List<BankListBean> bankList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_bank;
    }

    @Override
    public void initView() {
        super.initView();
        mRecyclerView.setSwipeItemClickListener(this);
        new BankListPresenter(this,this);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Without this guard, get(position) on the empty starting list would throw.
        if (bankList.size() == 0) {
            return;
        }
        String name = bankList.get(position).getName();
        String value = bankList.get(position).getValue();
        final Intent intent = new Intent();
        // The calling screen must read the result with these two keys, "BankName" and "BankValue".
        intent.putExtra("BankName", name);
        intent.putExtra("BankValue", value);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void queryPayChannelForClientSuccess(PayBankListResponse response, List<BankListBean> list) {
        // A new layout manager and adapter are set on every success call, so a second delivery
        // rebuilds the list instead of appending to it.
        bankList = list;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        BankListAdapter adapter = new BankListAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.addBanks(bankList);
    }
}
