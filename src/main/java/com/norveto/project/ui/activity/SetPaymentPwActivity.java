package com.norveto.project.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.response.QueryCstInfoResponse;
import com.norveto.project.ui.base.BaseActivity2;

import app.loan.callback.CustInfoSubmitCallback;
import app.presenter.CustomerInfoPresenter2;
import app.util.ResHelper;

/**
 * Application step 3, after the liveness check: the user sets the 6-digit pay password twice. It is
 * submitted through CustomerInfoPresenter2, then the job information step opens with the same data.
 */
public class SetPaymentPwActivity extends BaseActivity2 implements CustInfoSubmitCallback {

    @BindView(R.id.etPwd)
    public EditText mEtPwd;
    @BindView(R.id.etPwd2)
    public EditText mEtPwd2;
    @BindView(R.id.btnNext)
    public Button mBtnNext;

    public CustomerInfoPresenter2 presenter;
    public QueryCstInfoResponse.DataBean dataBean;
    public ShowDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_password;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle("Atur kata sandi transaksi");
        presenter = new CustomerInfoPresenter2(this, this);
        dataBean = (QueryCstInfoResponse.DataBean) getIntent().getSerializableExtra("data");
        mEtPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mEtPwd2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    @Override
    public void initListener() {
        super.initListener();
        mEtPwd.addTextChangedListener(passwordWatcher);
        mEtPwd2.addTextChangedListener(passwordWatcher);
        mBtnNext.setOnClickListener(v -> {
            String password = mEtPwd.getText().toString().trim();
            String password2 = mEtPwd2.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ResHelper.showMessage(ResHelper.getString3(R.string.please_input_password));
                return;
            }
            if (TextUtils.isEmpty(password2)) {
                ResHelper.showMessage(ResHelper.getString3(R.string.please_input_the_password_again));
                return;
            }
            if (password.length() < 6 || password2.length() < 6) {
                ResHelper.showMessage(ResHelper.getString3(R.string.password_at_least_6_digits));
                return;
            }
            if (!password.equals(password2)) {
                if (dialog == null) dialog = new ShowDialog();
                dialog.showmTipDialog(this, R.drawable.remind_img, getString(R.string.kata_sandi_transaksi_tidak_sama));
                return;
            }
            presenter.submitCustInformation(password);
        });
    }

    /**
     * Next is enabled once both fields hold six characters.
     */
    public TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mBtnNext.setEnabled(mEtPwd.getText().length() == 6 && mEtPwd2.getText().length() == 6);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void submitCustInformationSuccess() {
        Intent intent = new Intent(this, JobInformationActivity.class);
        intent.putExtra("data", dataBean);
        jumpToActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }
}
