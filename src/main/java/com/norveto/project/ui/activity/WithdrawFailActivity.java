/*
 * Shows the withdrawal-failed screen with the toolbar title "Tarik Uang"; its single button calls
 * finish to leave the screen.
 */
package com.norveto.project.ui.activity;

import android.widget.Button;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1;

public class WithdrawFailActivity extends BaseActivity1 {


    @BindView(R.id.btn_back_home)
    public Button mBtnBackHome;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_fail;
    }

    @Override
    public void initView() {
      super.initView();
      setToolbarTitle("Tarik Uang");

    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnBackHome.setOnClickListener(v ->finish());
    }


}
