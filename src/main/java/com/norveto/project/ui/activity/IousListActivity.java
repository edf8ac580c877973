/*
 * Lists the user's unpaid orders from UnPayOrderPresenter in a swipe-menu recycler view, or shows
 * the empty layout when the response has none. initView must create the presenter and layout
 * manager before initData builds the adapter and starts the query. The adapter is attached only
 * once orders arrive, and tapping a row opens CashBillDetailsActivity with that order's original
 * order number.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.model.response.UnPayOrderResponse;
import com.norveto.project.ui.adapter.IousListAdapter;
import com.norveto.project.ui.base.BaseActivity2;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.presenter.UnPayOrderPresenter;
import app.loan.callback.UnpaidOrderCallback;

import java.util.List;

public class IousListActivity extends BaseActivity2 implements UnpaidOrderCallback, SwipeItemClickListener {

    @BindView(R.id.empty_ll)
    public LinearLayout mEmptyll;

    @BindView(R.id.recycler_view)
    public SwipeMenuRecyclerView mRecyclerView;

    /**
     * Replaced by each query response; onItemClick indexes it by position, so it must match the
     * list given to the adapter.
     */
    public List<UnPayOrderResponse.DataBean> orders;
    public UnPayOrderPresenter presenter;
    public IousListAdapter adapter;

    @Override
    public void initView() {
        super.initView();
        presenter = new UnPayOrderPresenter(this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ious_list;
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new IousListAdapter(this);
        presenter.queryUnPayOrder();
    }

    /**
     * 查询未支付订单返回
     */
    @Override
    public void queryUnPayOrderSuccess(UnPayOrderResponse response) {
        orders = response.getData();
        if (orders != null && orders.size() > 0) {
            mEmptyll.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            orders = response.getData();
            // The adapter is attached only when there are orders, so an empty result leaves the
            // recycler view hidden and without one.
            mRecyclerView.setAdapter(adapter);
            adapter.addItems(orders);
        } else {
            mEmptyll.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // This guard stops a tap from reading a null or empty list.
        if (orders != null && orders.size() > 0) {
            Intent intent = new Intent(this, CashBillDetailsActivity.class);
            intent.putExtra("orderNo", orders.get(position).getOrigOrderNo());
            startActivity(intent);
        }
    }
}
