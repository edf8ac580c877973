/*
 * Lets the user pick a loan term and a purpose before moving on to DetermineBorrowActivity.
 * initData asks LoanDayListPresenter for the loan data. showLoanData then shows the fixed limit
 * and fills the radio group with one label per price entry. The radio group callback records the
 * chosen index in selectedPos, and the purpose sheet writes its choice into mEtSelect and loanUse.
 * The Next button forwards the loan data, the index and the purpose text.
 */
package com.norveto.project.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.model.response.QueryLoanResponse;
import com.norveto.project.ui.base.BaseActivity2;
import com.norveto.project.widget.MultiLineRadioGroup;

import app.ui.adapter.StringListAdapter;
import app.presenter.LoanDayListPresenter;
import app.loan.callback.LoanDayListCallback;
import app.util.ToastHelper;
import app.util.ResHelper;
import app.util.AnalyticsEvents;
import app.util.RupiahFormatter;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 借款界面
 */
public class BorrowCashActivity extends BaseActivity2 implements LoanDayListCallback,
        MultiLineRadioGroup.OnItemCheckedListener {

    public LoanDayListPresenter presenter;
    /**
     * Index into loanData's price list; the initial 0 matches the item that showLoanData checks.
     */
    public int selectedPos = 0;
    /**
     * One label per price entry, cleared and rebuilt on each response.
     */
    public List<String> termLabels = new ArrayList<>();
    public QueryLoanResponse.DataBean loanData;
    /**
     * Sent to queryLoanDayList before any choice is made; after a pick it holds the chosen purpose
     * text.
     */
    public String loanUse = "1";

    @BindView(R.id.total_bill)
    public TextView mLoanAmount;
    @BindView(R.id.tersedia_amount)
    public TextView mTersediaAmount;
    @BindView(R.id.type_radioGroup)
    public MultiLineRadioGroup mTypeRadioGroup;
    @BindView(R.id.et_select)
    public TextView mEtSelect;
    @BindView(R.id.btnNext)
    public Button mBtnNext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_borrow_cash;
    }

    @Override
    public void initData() {
        super.initData();

        // presenter is created in initView, so this call depends on initView having run first.
        presenter.queryLoanDayList(loanUse);
    }

    @Override
    public void initListener() {
        super.initListener();

        mBtnNext.setOnClickListener(view -> {

            // Only the purpose is checked, because selectedPos always holds an index.
            if (!TextUtils.isEmpty(mEtSelect.getText())) {
                AnalyticsEvents.getInstance().startBorrowMoney();
                Intent intent = new Intent(this, DetermineBorrowActivity.class);
                intent.putExtra("data", loanData);
                intent.putExtra("pos", selectedPos);
                // The purpose is read from the field's text, the same string the sheet stores in
                // loanUse.
                intent.putExtra("loanUse", mEtSelect.getText().toString());
                startActivity(intent);
            } else {
                ToastHelper.showToast(this, getString(R.string.please_select_borrowing_purposes));
            }
        });

        mTypeRadioGroup.setOnCheckChangedListener(this);

        mEtSelect.setOnClickListener(view -> showUseRangePop());
    }

    @Override
    public void initView() {
        super.initView();

        setToolbarTitle(ResHelper.getString(R.string.pinjaman_tunai));

        presenter = new LoanDayListPresenter(this, this);


    }

    @Override
    public void onItemChecked(MultiLineRadioGroup group, int index, boolean isChecked) {

        // The index recorded here is what DetermineBorrowActivity receives as "pos".
        selectedPos = index;
        mTypeRadioGroup.setItemChecked(index);
    }

    @Override
    public void queryLoanDayListSuccess(QueryLoanResponse response) {
        showLoanData(response);
    }

    /**
     * 显示借款额度和期限
     */
    public final void showLoanData(QueryLoanResponse response) {
        // Clearing first keeps labels from an earlier response from piling up.
        termLabels.clear();

        loanData = response.getData();

        mLoanAmount.setText(RupiahFormatter.formatRupiah(loanData.getFixedLimit()) + "");
        mTersediaAmount.setText(ResHelper.getString(R.string.tersedia_rp) +
                RupiahFormatter.formatRupiah(loanData.getFixedLimit()));
        response.getData().getBankCard();
        List<QueryLoanResponse.DataBean.ClsPricesBean> clsPrices = response.getData().getClsPrices();
        for (int i = 0; i < clsPrices.size(); i++) {
            // A termDay of 14, for example, becomes "14" followed by the hari string.
            termLabels.add(clsPrices.get(i).getTermDay() + getString(R.string.hari));
        }

        // Next is disabled when the response has no price entries.
        if (clsPrices.size() == 0) {
            mBtnNext.setEnabled(false);
        }

        mTypeRadioGroup.setData(termLabels);
        // Checks the first term so the display matches selectedPos's initial 0.
        mTypeRadioGroup.setItemChecked(0);
    }

    /**
     * 显示下方资金用途弹窗
     */
    public void showUseRangePop() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_layout, null);
        final ListView lv = contentView.findViewById(R.id.lv);
        TextView cancelText = contentView.findViewById(R.id.txt_cancel);

        // Eight fixed purposes from string resources; the tapped label's text itself becomes the
        // purpose.
        final List<String> list = new ArrayList<>();
        list.add(getString(R.string.goods_consumptive_credit));
        list.add(getString(R.string.cover_debt));
        list.add(getString(R.string.venture_capital));
        list.add(getString(R.string.unexpected_costs_disaster));
        list.add(getString(R.string.holiday));
        list.add(getString(R.string.low_interest_rates));
        list.add(getString(R.string.cost_of_education));
        list.add(getString(R.string.etcetera));


        lv.setAdapter(new StringListAdapter(this, list));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                mEtSelect.setText(list.get(position));
                loanUse = list.get(position);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        //将布局设置给Dialog
        dialog.setContentView(contentView);
        // The cast works because setContentView has given contentView its layout params. The sheet
        // is the screen width minus 16dp, with an 8dp gap below: on a 1080 px screen where 16dp is
        // 48 px, it is 1032 px wide.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(16);
        layoutParams.bottomMargin = DensityUtils.dpToPx(8);
        contentView.setLayoutParams(layoutParams);
        //点击外部可取消
        dialog.setCanceledOnTouchOutside(true);
        //获取Dialog所在的窗体
        Window window = dialog.getWindow();
        //显示在底部
        window.setGravity(Gravity.BOTTOM);
        //设置弹出动画
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        dialog.show();
    }
}
