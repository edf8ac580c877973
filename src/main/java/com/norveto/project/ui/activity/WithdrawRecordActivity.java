/*
 * Lists the user's withdrawal records. initView creates a GivenTransPresenter, initData requests
 * the records, and queryGivenTransSuccess shows either the empty layout or the list built from the
 * reply.
 */
package com.norveto.project.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.model.response.QueryGivenTransResponse;
import com.norveto.project.ui.adapter.WithdrawRecordAdapter;
import com.norveto.project.ui.base.BaseActivity2;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.presenter.GivenTransPresenter;
import app.loan.callback.GivenTransQueryCallback;

import java.util.List;

public class WithdrawRecordActivity extends BaseActivity2 implements GivenTransQueryCallback {


    @BindView(R.id.recycler_view)
    public SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.empty_ll)
    public LinearLayout mEmptyLl;
    @BindView(R.id.ll_data)
    public LinearLayout mLlData;
    public GivenTransPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle("Detil Dompet");

        // initData uses this presenter, so initView must run first.
        presenter = new GivenTransPresenter(this,this);

    }

    @Override
    public void initData() {
        super.initData();
        presenter.queryGivenTrans();
    }

    @Override
    public void queryGivenTransSuccess(QueryGivenTransResponse response) {
        List<QueryGivenTransResponse.DataBean>  data = response.getData();
        // Both a null list and an empty list show the empty layout and hide the data layout.
        if (  data == null ||data.size() <= 0){
            mEmptyLl.setVisibility(View.VISIBLE);
            mLlData.setVisibility(View.GONE);
        }else {
            mEmptyLl.setVisibility(View.GONE);
            mLlData.setVisibility(View.VISIBLE);

            // Each reply builds a new adapter and layout manager, so the list shows only the
            // latest reply's records.
            WithdrawRecordAdapter adapter = new WithdrawRecordAdapter(this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);
            adapter.clearItems();
            adapter.addItems( data);
        }
    }
}
