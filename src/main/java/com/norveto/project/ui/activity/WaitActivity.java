/*
 * All request data arrives as Intent extras read in initView. initData then either starts with the
 * agreement PDF or goes straight to applyDrawCash. When borrowBean is present, the draw is sent
 * only from queryPdfFilePathSuccess, so the agreement step always comes first. Success passes
 * dataBean, loanUse and accountNo on to BorrowSuccessActivity and closes this page; a wrong pay
 * password only shows a message.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;

import com.kd2.yo925.R;
import com.norveto.project.model.bean.BorrowAgreementBean;
import com.norveto.project.model.response.PassWordErrorResponse;
import com.norveto.project.model.response.TrialDrawCashApply;
import com.norveto.project.ui.base.BaseActivity1;

import app.loan.callback.WithdrawCallback;
import app.presenter.DrawCashPresenter;
import app.util.Md5Util;
import app.util.ResHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Waiting page of a loan draw. With what DetermineBorrowActivity passes it files the borrow
 * agreement (when there is one) and then the draw itself through DrawCashPresenter; success opens
 * BorrowSuccessActivity, a refused draw BorrowFailActivity (started by the presenter).
 */
public class WaitActivity extends BaseActivity1 implements WithdrawCallback {

    public DrawCashPresenter presenter;
    public int bankId;
    public String password;
    public TrialDrawCashApply.DataBean dataBean;
    public BorrowAgreementBean borrowBean;
    public String loanUse;
    public String blackBox;
    public String accountNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle("Pengajuan pinjaman");
        presenter = new DrawCashPresenter(this, this);
        Intent intent = getIntent();
        // 0 when the extra is missing; it is sent as bankId unchanged.
        bankId = intent.getIntExtra("bankID", 0);
        password = intent.getStringExtra("password");
        // applyDrawCash reads termDay and principalType from this, so a missing "dataBean" extra
        // throws a NullPointerException there.
        dataBean = (TrialDrawCashApply.DataBean) intent.getSerializableExtra("dataBean");
        borrowBean = (BorrowAgreementBean) intent.getSerializableExtra("borrowBean");
        loanUse = intent.getStringExtra("loanUse");
        blackBox = intent.getStringExtra("blackBox");
        accountNo = intent.getStringExtra("accountNo");
    }

    @Override
    public void initData() {
        super.initData();
        if (borrowBean != null) {
            presenter.generateBorrowPdf(borrowBean);
        } else {
            applyDrawCash();
        }
    }

    public final void applyDrawCash() {
        Map<String, Object> map = new HashMap<>();
        map.put("bankId", bankId);
        // Only the MD5 hash of the typed password goes into the request.
        map.put("payPassward", Md5Util.md5(password));
        map.put("loanUse", loanUse);
        // The term count is fixed at 1, while the term length comes from the trial result.
        map.put("termCnt", 1);
        map.put("termDay", dataBean.getTermDay());
        map.put("principalType", dataBean.getPrincipalType());
        map.put("blackBox", blackBox);
        presenter.applyDrawCash(map);
    }

    @Override
    public void queryPdfFilePathSuccess() {
        // The draw is sent only after the agreement step has reported success.
        applyDrawCash();
    }

    @Override
    public void drawCashApplyTransSuccess() {
        Intent intent = new Intent(this, BorrowSuccessActivity.class);
        intent.putExtra("data", dataBean);
        intent.putExtra("loanUse", loanUse);
        intent.putExtra("accountNo", accountNo);
        jumpToActivity(intent);
        // finish() removes the waiting page, so Back from the success page does not land here.
        finish();
    }

    @Override
    public void passwordError(PassWordErrorResponse response) {
        // The response data is turned into text with "" +, so a figure of 2 is shown as "2" in the
        // tip, and a null value as "null".
        ResHelper.showMessage(getString(R.string.check_pay_pw_tip, "" + response.getData()));
    }
}
