/*
 * Shows the result of a confirmed postponement from texts passed in the launching intent and
 * offers two exits: the bill list or the main screen. The toolbar navigation is hidden and every
 * key is consumed, so those buttons are the only way out. The bill button also closes any
 * ExtensionActivity still open through its static finishActivity.
 */
package com.norveto.project.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1;
import com.norveto.project.ui.main.MainActivity;

public class ExtensionSuccessActivity extends BaseActivity1 {

    @BindView(R.id.tv_amount)
    public TextView mTvAmount;
    @BindView(R.id.tv_length)
    public TextView mTvLength;
    @BindView(R.id.should_still)
    public TextView mShouldStill;
    @BindView(R.id.due_and_due)
    public TextView mDueAndDue;
    @BindView(R.id.repayment_date)
    public TextView mRepaymentDate;
    @BindView(R.id.btn_1)
    public Button mBtnMyBill;
    @BindView(R.id.btn_2)
    public Button mBtnBackHome;

    @Override
    public int getLayoutId() {
        return R.layout.activity_extension_success;
    }

    @Override
    public void initData() {
        super.initData();

        setToolbarTitle("Pembayaran ditangguhkan");

        mToolbarNavigation.setVisibility(View.GONE);

        // All values arrive already formatted from ExtensionActivity; a missing extra gives null,
        // which the text view shows as empty.
        String amount = getIntent().getStringExtra("amount");
        String dayStr = getIntent().getStringExtra("dayStr");
        String delayPayFee = getIntent().getStringExtra("delayPayFee");
        String dueAndDue = getIntent().getStringExtra("dueanddue");
        String repaymentDate = getIntent().getStringExtra("repaymentdate");

        mTvAmount.setText(amount);        //欠款总额(应还本金)
        mTvLength.setText(dayStr);     // 选择延期天数天
        mShouldStill.setText(delayPayFee);
        mDueAndDue.setText(dueAndDue);
        mRepaymentDate.setText(repaymentDate);



    }

    @Override
    public void initListener() {
        super.initListener();


        mBtnMyBill.setOnClickListener(v -> {
            // Closes the postponement screen and then finishes this one as well, while the home
            // button below leaves this screen in place.
            ExtensionActivity.finishActivity();    //关闭没来得及关闭的页面(可能没有)
            jumpToActivity(MyBillActivity.class);
            finish();
        });

        mBtnBackHome.setOnClickListener(v -> {
            jumpToActivity(MainActivity.class);
        });
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽所有按键(包括返回键)
        return true;

    }


}
