/*
 * The two fields are limited and watched by SetTransactionPwActivity.watchPasswords, and a tap on
 * Next asks SetTransactionPwActivity.typedPassword for a checked password before anything is sent.
 * Only the presenter's success callback moves on, so a failed submit leaves the user on this step.
 * dataBean is read once from the Intent and forwarded untouched. The dialog is handed to
 * typedPassword, so onDestroy can dismiss whatever that helper showed.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.response.QueryCstInfoResponse;
import com.norveto.project.ui.base.BaseActivity2;

import app.loan.callback.CustInfoSubmitCallback;
import app.presenter.SetPaymentPwPresenter;

/**
 * Application step 3, after the liveness check: the user sets the 6-digit pay password twice. It is
 * submitted through SetPaymentPwPresenter, then the job information step opens with the same data.
 */
public class SetPaymentPwActivity extends BaseActivity2 implements CustInfoSubmitCallback {

    @BindView(R.id.etPwd)
    public EditText mEtPwd;
    @BindView(R.id.etPwd2)
    public EditText mEtPwd2;
    @BindView(R.id.btnNext)
    public Button mBtnNext;

    public SetPaymentPwPresenter presenter;
    public QueryCstInfoResponse.DataBean dataBean;
    public ShowDialog dialog = new ShowDialog();

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_password;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle("Atur kata sandi transaksi");
        presenter = new SetPaymentPwPresenter(this, this);
        // Null if the caller passed no "data" extra; it is then forwarded as null.
        dataBean = (QueryCstInfoResponse.DataBean) getIntent().getSerializableExtra("data");
        SetTransactionPwActivity.watchPasswords(mEtPwd, mEtPwd2, mBtnNext);
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnNext.setOnClickListener(v -> {
            String password = SetTransactionPwActivity.typedPassword(this, mEtPwd, mEtPwd2, dialog);
            // Null means typedPassword has already told the user what is wrong, so nothing more
            // happens.
            if (password != null) {
                presenter.submitCustInformation(password);
            }
        });
    }

    @Override
    public void submitCustInformationSuccess() {
        Intent intent = new Intent(this, JobInformationActivity.class);
        intent.putExtra("data", dataBean);
        jumpToActivity(intent);
        // finish() drops this step from the stack, so Back from the job step does not return to
        // the password form.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dialog.dismissDialog();
    }
}
