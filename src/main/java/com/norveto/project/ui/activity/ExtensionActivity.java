/*
 * Screen for postponing repayment of one loan order. DelayOrderPresenter makes the requests and
 * reports back through the DelayOrderCallback methods. The term list arrives in
 * queryLoanDayListSuccess, and each term choice requests a quote. The quote's answer fills the fee
 * views and the serialNo, delayDay and delayPayFee fields. checkPayPasswordSuccess sends those
 * fields unchanged to confirmDelayOrder, and after confirmation the displayed texts are handed to
 * ExtensionSuccessActivity.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.response.DelayOrderResponse;
import com.norveto.project.model.response.PassWordErrorResponse;
import com.norveto.project.model.response.QueryLoanResponse;
import com.norveto.project.ui.base.BaseActivity2;
import com.norveto.project.widget.MultiLineRadioGroup;

import app.ui.listener.ExtensionCallback;
import app.presenter.DelayOrderPresenter;
import app.loan.callback.DelayOrderCallback;
import app.util.RupiahFormatter;
import app.util.Md5Util;
import app.util.DateUtils;
import app.loan.core.widget.dialog.ActionCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 延期还款变更界面
 */
public class ExtensionActivity extends BaseActivity2 implements DelayOrderCallback, MultiLineRadioGroup.OnItemCheckedListener {


    @BindView(R.id.total_bill)
    public TextView mTotalBill;                 //欠款总额
    @BindView(R.id.tv_return)
    public TextView mTvReturn;                  //应还金额
    @BindView(R.id.Payment_method)
    public TextView mPaymentMethod;             //付款方式
    @BindView(R.id.tv_bunga)
    public TextView mTvBunga;                   //利息
    @BindView(R.id.service_fee)
    public TextView mServiceFee;                //服务费
    @BindView(R.id.due_and_due)
    public TextView mDueAndDue;                 //罚息
    @BindView(R.id.repayment_date)
    public TextView mRepaymentDate;             //还款日期
    @BindView(R.id.bt_delay)
    public Button mBtDelay;

    @BindView(R.id.type_radioGroup)
    public MultiLineRadioGroup mTypeRadioGroup;

    /**
     * Rebuilt together with clsPriceList at the same indexes, so a radio position maps straight
     * back to its price entry.
     */
    public List<String> termLabels = new ArrayList<>();           //试算期选项数据源,界面显示的标签
    public List<QueryLoanResponse.DataBean.ClsPricesBean> clsPriceList;                    //试算期选项数据源



    public DelayOrderPresenter presenter;

    /**
     * Taken from the launching intent and used for the quote requests only; the confirmation
     * identifies the order by serialNo instead.
     */
    public String orderNo;
    public String payPassword;        //支付密码
    /**
     * Together with delayPayFee these describe the last quote received, and the confirmation
     * request sends exactly these values.
     */
    public String serialNo;           //延期订单流水号
    /**
     * Set as soon as a term is chosen, before its quote returns, and parsed back to an int to move
     * the due date.
     */
    public String delayDay;           //选择的延期天数
    public String delayPayFee;        //延期支付金额

    public ShowDialog tipDialog;      //提示弹窗



    /**
     * Static so ExtensionSuccessActivity can close this screen through finishActivity; weak so the
     * field itself never keeps a destroyed activity in memory.
     */
    public static WeakReference<ExtensionActivity> current;

    /*
     * 关闭当前延期界面(如存在)
     * */
    public static void finishActivity() {
        // No instance may have been created yet, or the referenced activity may already have been
        // collected, so both checks are needed.
        if (current != null && current.get() != null) {
            current.get().finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_extension;
    }

    @Override
    public void initView() {
        super.initView();

        presenter = new DelayOrderPresenter(this, this);
        current = new WeakReference<>(this);

        // If the extra is absent this stays null and null is put into every quote request map.
        orderNo = getIntent().getStringExtra("orderNo");
        mTypeRadioGroup.setOnCheckChangedListener(this);
    }


    @Override
    public void initData() {
        super.initData();

        setToolbarTitle("Pembayaran ditangguhkan");

        presenter.queryLoanDayList();  //查询试算期选项列表
    }


    @Override
    public void initListener() {
        super.initListener();


        mBtDelay.setOnClickListener(v -> {
            ActionCallback callback = new ActionCallback(ExtensionActivity.this);
            callback.show(new ExtensionCallback(ExtensionActivity.this, callback));
        });

    }


    /*--------------------------------------------- 查询延期天数列表接口回调 ---------------------------------------------*/


    @Override
    public void queryLoanDayListSuccess(QueryLoanResponse response) {

        bindTermOptions(response);
    }


    /**
     * 绑定试算期选项数据到界面
     */
    public final void bindTermOptions(QueryLoanResponse response) {

        //清除上次的
        termLabels.clear();


        // termLabels was cleared above, so both lists are rebuilt in step. For example, term days
        // 7 and 14 give two labels, each being the number followed by the R.string.hari text.
        clsPriceList = response.getData().getClsPrices();
        for (int i = 0; i < clsPriceList.size(); i++) {
            termLabels.add(clsPriceList.get(i).getTermDay() + getString(R.string.hari));
        }


        // With no terms the button is disabled and no quote is requested, so serialNo and
        // delayPayFee stay unset.
        if (clsPriceList.size() == 0) {
            mBtDelay.setEnabled(false);
        } else {
            // The first term is the default: its quote is requested and position 0 is checked, so
            // the quote shown matches the checked option.
            delayDay = clsPriceList.get(0) .getTermDay() + "";
            //查询延期订单详情(默认首个选择项)
            Map<String, Object> param = new HashMap<>();
            param.put("orderNo", orderNo);
            param.put("delayDay", delayDay);
            presenter.queryDelayOrderInfo(param);
            mTypeRadioGroup.setData(termLabels);
            //单选,默认选中
            mTypeRadioGroup.setItemChecked(0);
        }
    }


    @Override
    public void onItemChecked(MultiLineRadioGroup radioGroup, int position, boolean isChecked) {

        mTypeRadioGroup.setItemChecked(position);
        // Ignores check events before the term list has loaded; otherwise the position indexes
        // clsPriceList directly.
        if (clsPriceList!= null && clsPriceList.size() > 0) {
            delayDay = clsPriceList.get( position).getTermDay() + "";
            //查询延期订单详情
            Map<String, Object> param = new HashMap<>();
            param.put("orderNo", orderNo);
            param.put("delayDay", delayDay);
            presenter.queryDelayOrderInfo(param);
        }

    }




    /*--------------------------------------------- 查询延期订单详情接口回调 ---------------------------------------------*/

    @Override
    public void queryDelayOrderInfoSuccess(DelayOrderResponse response) {

        // Each quote overwrites serialNo and delayPayFee, so a later confirmation uses the quote
        // of the last chosen term.
        DelayOrderResponse.DataBean delayOrder = response.getData();

        serialNo = delayOrder.getTrialOrderInfo().getSerialNo();
        delayPayFee = delayOrder.getDelayPayFee() + "";
        // The same delayPayFee feeds the interest view below: with delayPayFee 150000 and
        // delayOrderAmt 50000 the interest shown is the formatted 100000.
        mTvReturn.setText(RupiahFormatter.formatRupiah(delayOrder.getDelayPayFee()) + "");

        //付款方式
        String principalType = delayOrder.getTrialOrderInfo().getPrincipalType();
        String paymentMethod;
        switch (principalType) {
            case "AP":
                paymentMethod = getString(R.string.type_ap);
                break;
            case "API":
                paymentMethod = getString(R.string.type_api);
                break;
            case "OPI":
                paymentMethod = getString(R.string.type_opi);
                break;
            default:
                paymentMethod = "";
        }
        mPaymentMethod.setText(paymentMethod);


        //服务费
        mServiceFee.setText(RupiahFormatter.formatRupiah(delayOrder.getTrialOrderInfo().getDelayOrderAmt()) + "");

        //罚息
        mDueAndDue.setText(RupiahFormatter.formatRupiah(delayOrder.getTotalAmount()) + "");
        // 利息 = 应还金额 - 服务费
        mTvBunga.setText(RupiahFormatter.formatRupiah(delayOrder.getDelayPayFee() - delayOrder.getTrialOrderInfo().getDelayOrderAmt()) + "");

        //欠款总额(应还本金)
        String unpaidPrincipal = RupiahFormatter.formatRupiah(delayOrder.getTrialOrderInfo().getTrialRepayPlanList()
                .get(0).getPayPrincipalAmt() - delayOrder.getTrialOrderInfo().getTrialRepayPlanList().get(0).getActualPayPrincipalAmt());
        // Only the first repay plan entry is read here and for the due date, so the plan list must
        // hold at least one entry. With a payPrincipalAmt of 1000000 and an actualPayPrincipalAmt
        // of 250000, the value shown is the formatted 750000.
        mTotalBill.setText(unpaidPrincipal);

        //新还款日期
        int day = Integer.parseInt(delayDay);
        // The new due date is the first plan entry's pay date moved forward by the chosen number
        // of days; delayDay must hold digits or parseInt throws NumberFormatException.
        String newRepaymentDate = DateUtils.addDays(day,
                "" + delayOrder.getTrialOrderInfo().getTrialRepayPlanList().get(0).getPayDate());
        mRepaymentDate.setText(newRepaymentDate + "");
    }


    /*--------------------------------------------- 确认延期变更提交接口回调 ---------------------------------------------*/

    @Override
    public void confirmDelayOrderSuccess() {


        //跳转到延期申请成功界面
        Intent intent = new Intent(ExtensionActivity.this, ExtensionSuccessActivity.class);
        // Passes the already formatted texts, so the next screen shows exactly what was displayed
        // here without formatting again.
        intent.putExtra("amount", mTotalBill.getText().toString());
        intent.putExtra("dayStr", ""+ delayDay );
        intent.putExtra("delayPayFee", mTvReturn.getText().toString());
        intent.putExtra("dueanddue", mDueAndDue.getText().toString());
        intent.putExtra("repaymentdate", mRepaymentDate.getText().toString());

        jumpToActivity(intent);


    }



    /*--------------------------------------------- 校验支付密码接口回调 ---------------------------------------------*/


    @Override
    public void checkPayPasswordSuccess() {


        Map<String, Object> param = new HashMap<>();
        String passwordMd5 = Md5Util.md5(payPassword);

        // The quote's serialNo goes under the key orderNo, and the password is sent only as its
        // Md5Util hash.
        param.put("orderNo", serialNo);
        param.put("delayDay", delayDay);
        param.put("delayPayFee", delayPayFee);
        param.put("payPassward", passwordMd5);

        presenter.confirmDelayOrder(param);           //提交确认延期变更

    }


    @Override
    public void checkPayPasswordFail(PassWordErrorResponse response) {

        showTipDialog(response);
    }



    /** 显示支付密码错误弹窗
     * @param response 提示内容
     */
    public void showTipDialog(PassWordErrorResponse response) {
        if (tipDialog == null) {
            tipDialog = new ShowDialog();
        }
        String data = "" + response.getData();

        // The response data is concatenated into text, so a null becomes "null", then inserted
        // into R.string.check_pay_pw_tip.
        String message = getString(R.string.check_pay_pw_tip, data);

        tipDialog.showTipDialog(this, R.drawable.remind_img, message);
    }



    /**
     * Does nothing when no password error ever created the dialog.
     */
    public void closeDialog() {
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        //销毁界面时关闭dialog
        closeDialog();
    }


}
