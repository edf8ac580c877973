/*
 * Shows a transaction-record list in one of two modes chosen by the "type" argument: "0" loads
 * history orders and any other value loads successful repayment plans. initViews passes the
 * fragment to RepayPlanPresenter as its RepayPlanCallback and asks for the chosen data.
 * loadHistoryOrder and loadRepayPlan attach the matching adapter and switch between the list and
 * the empty layout. Tapping a history row opens CashBillDetailsActivity for that order.
 */
package com.norveto.project.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.model.response.HistoryOrderResponse;
import com.norveto.project.model.response.SuccessRepayPlanResponse;
import com.norveto.project.ui.activity.CashBillDetailsActivity;
import com.norveto.project.ui.activity.TransactionRecordActivity;
import com.norveto.project.ui.adapter.SuccessRepayListAdapter;
import com.norveto.project.ui.adapter.TransactionRecordListAdapter;
import com.norveto.project.ui.base.BaseFragment;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.loan.callback.RepayPlanCallback;
import app.presenter.RepayPlanPresenter;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;

import java.util.List;

public class TransactionRecordFragment extends BaseFragment implements RepayPlanCallback, SwipeItemClickListener {

    /**
     * Created in initViews with the host activity and this fragment as callback.
     */
    public RepayPlanPresenter presenter;

    @BindView(R.id.recycler_view)
    public SwipeMenuRecyclerView mRecyclerView;

    @BindView(R.id.empty_ll)
    public LinearLayout mEmptyll;

    /**
     * Both adapters are created in initViews, and a load callback attaches only the one for the
     * loaded data.
     */
    public TransactionRecordListAdapter transactionRecordAdapter;
    //历史订单
    public List<HistoryOrderResponse.DataBean> historyOrders;

    public SuccessRepayListAdapter successRepayAdapter;
    //成功还款订单
    public List<SuccessRepayPlanResponse.DataBean> successRepayPlans;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_transaction_record;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // The host must be a TransactionRecordActivity, or the cast throws ClassCastException.
        presenter = new RepayPlanPresenter((TransactionRecordActivity) getActivity(), this);
        transactionRecordAdapter = new TransactionRecordListAdapter(getContext());
        successRepayAdapter = new SuccessRepayListAdapter(getContext());

        // The arguments must hold a "type" string. For example, "1" loads successful repayment
        // plans.
        if (getArguments().getString("type").equals("0")) {
            presenter.queryHistoryOrders();
        } else {
            presenter.querySuccessRepayPlan();
        }
        mRecyclerView.setSwipeItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Only acts when historyOrders holds items. The position indexes that list, and the order's
     * serial number goes to the details screen as "orderNo".
     */
    @Override
    public void onItemClick(View itemView, int position) {
        if (historyOrders != null && historyOrders.size() > 0) {
            Intent intent = new Intent(getContext(), CashBillDetailsActivity.class);
            intent.putExtra("orderNo", historyOrders.get(position).getTrialOrderInfo().getSerialNo());
            startActivity(intent);
        }
    }

    @Override
    public void loadHistoryOrder(HistoryOrderResponse historyOrderResponse) {
        // A null or empty list shows the empty layout and hides the list.
        historyOrders = historyOrderResponse.getData();
        if (historyOrders != null && historyOrders.size() > 0) {
            mEmptyll.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            historyOrders = historyOrderResponse.getData();
            mRecyclerView.setAdapter(transactionRecordAdapter);
            // addItems receives the whole response list each time data loads.
            transactionRecordAdapter.addItems(historyOrders);
        } else {
            mEmptyll.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadRepayPlan(SuccessRepayPlanResponse planResponse) {
        // Follows the same rules as loadHistoryOrder, but for repayment plans and their adapter.
        successRepayPlans = planResponse.getData();
        if (successRepayPlans != null && successRepayPlans.size() > 0) {
            mEmptyll.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            successRepayPlans = planResponse.getData();
            mRecyclerView.setAdapter(successRepayAdapter);
            successRepayAdapter.addItems(successRepayPlans);
        } else {
            mEmptyll.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }
}
