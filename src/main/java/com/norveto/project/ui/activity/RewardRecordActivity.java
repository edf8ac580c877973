/*
 * Loads the reward account's transaction records and shows them in a list, or an empty view when
 * there are none. The presenter is created in initView and the query starts in initData. The
 * result arrives through queryGivenTransSuccess, which removes records with status "01", "00" or
 * "-1" before passing the rest to the adapter. The panel is chosen twice: once for the raw result
 * and again after filtering.
 */
package com.norveto.project.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.model.response.QueryGivenTransResponse;
import com.norveto.project.ui.adapter.RewardRecordAdapter;
import com.norveto.project.ui.base.BaseActivity1;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.loan.callback.GivenTransCallback;
import app.presenter.TransQueryPresenter;

import java.util.List;

/**
 * 说明：奖励金帐户里的明细
 */
public class RewardRecordActivity extends BaseActivity1 implements GivenTransCallback {
    @BindView(R.id.recycler_view)
    public SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.empty_ll)
    public LinearLayout mEmptyLl;
    @BindView(R.id.ll_data)
    public LinearLayout mllData;
    public TransQueryPresenter presenter;
    public RewardRecordAdapter adapter;
    public List<QueryGivenTransResponse.DataBean> transList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_record;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle("Detil Dompet");
        presenter = new TransQueryPresenter(this, this);
        adapter = new RewardRecordAdapter(this);
    }

    @Override
    public void initData() {
        super.initData();
        presenter.queryGivenTrans();
    }

    @Override
    public void queryGivenTransSuccess(QueryGivenTransResponse response) {
        // The response's own list is filtered in place below.
        transList = response.getData();
        if (transList == null || transList.size() <= 0) {
            mEmptyLl.setVisibility(View.VISIBLE);
            mllData.setVisibility(View.GONE);
        } else {
            mEmptyLl.setVisibility(View.GONE);
            mllData.setVisibility(View.VISIBLE);
            // The adapter and layout manager are set on every successful response, not once in
            // initView.
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Old items are cleared so a repeated query replaces the list instead of appending to
            // it.
            adapter.clearItems();
            //过滤掉状态为 01、00、-1 的记录
            for (int i = 0; i < transList.size(); i++) {
                // Every record must have a non-null status. The i-- after each remove re-checks
                // the element that moved into slot i. With statuses [01, 01, 02], both "01" rows
                // go and "02" is kept.
                if (transList.get(i).getTransStatus().equals("01")) {
                    transList.remove(i);
                    i--;
                }
            }
            for (int i = 0; i < transList.size(); i++) {
                if (transList.get(i).getTransStatus().equals("00")) {
                    transList.remove(i);
                    i--;
                }
            }
            for (int i = 0; i < transList.size(); i++) {
                if (transList.get(i).getTransStatus().equals("-1")) {
                    transList.remove(i);
                    i--;
                }
            }
            for (int i = 0; i < transList.size(); i++) {
                if (transList.get(i).getTransStatus().equals("-1")) {
                    transList.remove(i);
                    i--;
                }
            }
            // Chosen again after filtering, so a list whose records are all filtered out shows the
            // empty view rather than a blank panel.
            if (transList.size() == 0) {
                mEmptyLl.setVisibility(View.VISIBLE);
                mllData.setVisibility(View.GONE);
            }
            // Items are added even when the filtered list is empty, leaving the adapter empty
            // behind the empty view.
            adapter.addItems(transList);
        }
    }
}
