/*
 * Collects a bank account for the user and hands it to BankSubmitPresenter. The holder name is
 * prefilled from AppSettings. The account number is limited to 20 characters and filtered for
 * emoji. The bank is picked in SelectBankActivity, whose result sets the bank name, the hidden
 * bank value and the icon. Every text edit and checkbox change re-evaluates isFormComplete to
 * enable or disable OK. Pressing OK opens a confirmation dialog, whose positive button validates
 * again before building the request map.
 */
package com.norveto.project.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.response.SaveUserBankResponse;
import com.norveto.project.ui.base.BaseActivity2;

import app.loan.callback.BankSubmitCallback;
import app.presenter.BankSubmitPresenter;
import app.settings.AppSettings;
import app.util.BankLogoMapper;
import app.util.ResHelper;

import java.util.HashMap;
import java.util.Map;

public class AddBankCardActivity extends BaseActivity2 implements BankSubmitCallback {

    @BindView(R.id.cb_service_agreement)
    public CheckBox mCbServiceAgreement;
    @BindView(R.id.etaccount_name)
    public TextView mEtaccountName;
    @BindView(R.id.etbank_account)
    public EditText mEtbankAccount;
    @BindView(R.id.et_open_bank)
    public TextView mEtOpenBank;
    @BindView(R.id.bank_icon)
    public ImageView mBankIcon;
    @BindView(R.id.service_agreement)
    public TextView mServiceAgreement;
    @BindView(R.id.btnOK)
    public Button mBtnOK;
    /**
     * Request code sent to SelectBankActivity and matched in onActivityResult.
     */
    public static final int REQUEST_SELECT_BANK = 0x2711;
    public ShowDialog confirmDialog;
    public BankSubmitPresenter presenter;
    /**
     * Sent as cardName. It stays null until a bank has been chosen.
     */
    public String selectedBankValue;
    public BankLogoMapper bankIconProvider;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bankcard;
    }

    @Override
    public void initData() {
        super.initData();
        setToolbarTitle("Nomor rekening");
        
        // The activity is both the context and the callback for submit results.
        presenter = new BankSubmitPresenter(this, this);
        mEtaccountName.setText(AppSettings.getCustName());
        int maxLength = 20;
        InputFilter[] filters;
        filters = new InputFilter[2];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        // setFilters replaces any filters the view already had, so both the length limit and
        // emojiFilter() must be in this array.
        filters[1] = emojiFilter();
        mEtbankAccount.setFilters(filters);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both fields share one watcher, so editing either one re-evaluates the whole form.
        mEtaccountName.addTextChangedListener(inputWatcher);
        mEtbankAccount.addTextChangedListener(inputWatcher);
        mBtnOK.setOnClickListener(v -> {
            //点击提交按钮的时做真正的非空校验
            showConfirmDialog();
        });
        mEtOpenBank.setOnClickListener(view -> {
            Intent intent = new Intent(this, SelectBankActivity.class);
            // The chosen bank comes back through onActivityResult under REQUEST_SELECT_BANK.
            startActivityForResult(intent, REQUEST_SELECT_BANK);
        });
        mCbServiceAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked && canSubmitForm()) {
                    mBtnOK.setEnabled(true);
                } else {
                    mBtnOK.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_BANK && resultCode == Activity.RESULT_OK) {
            // The bank name is shown in the text view and also mapped to a logo, while the
            // separate BankValue extra is kept for submission.
            String bankName = data.getStringExtra("BankName");
            selectedBankValue = data.getStringExtra("BankValue");
            updateBankIcon(bankName);
            mEtOpenBank.setText(bankName);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * One dialog instance is created lazily and reused for each OK press.
     */
    public final void showConfirmDialog() {
        if (confirmDialog == null)
            confirmDialog = new ShowDialog();
        confirmDialog.showCustomDialog(this,
                getString(R.string.masuk),
                getString(R.string.add_bank_card_tip),
                ResHelper.getString(R.string.batal),
                ResHelper.getString(R.string.konfirmasi),
                new ShowDialog.OnBottomClickListener() {

                    @Override
                    public void positive() {
                        // The dialog closes before validation, so a rejected field shows a message
                        // and the user must press OK again.
                        confirmDialog.dismissDialog();
                        String accountName = mEtaccountName.getText().toString().trim();
                        String accountNo = mEtbankAccount.getText().toString().trim();
                        String bankName = mEtOpenBank.getText().toString().trim();

                        if (TextUtils.isEmpty(accountName)) {
                            ResHelper.showMessage(ResHelper.getString(R.string.account_name_is_empty));
                            return;
                        }
                        if (TextUtils.isEmpty(accountNo)) {
                            ResHelper.showMessage(ResHelper.getString(R.string.bank_account_is_empty));
                            return;
                        }
                        // The check runs on the trimmed number, so "1234" is rejected and "12345"
                        // passes.
                        if (accountNo.length() < 5) {
                            ResHelper.showMessage(ResHelper.getString(R.string.bank_num_length));
                            return;
                        }
                        // The bank name is read from the label, so it is empty until a bank has
                        // been picked.
                        if (TextUtils.isEmpty(bankName)) {
                            ResHelper.showMessage(ResHelper.getString(R.string.bank_name_is_empty));
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("customerName", accountName);
                        map.put("accountNo", accountNo);
                        map.put("bankName", bankName);
                        map.put("cardName", selectedBankValue);
                        // The presenter reports back through BankSubmitCallback, and onSuccess has
                        // no body here.
                        presenter.submitBankInfo(map);
                    }

                    @Override
                    public void negative() {
                    }
                });
    }


    /**
     * 录入form的输入改变监听方法
     */
    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Runs on every edit to the name or account field.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //form所有输入框都不能为空的验证
            mBtnOK.setEnabled(canSubmitForm());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    //校验账号名和银行卡号不能为空
    private boolean canSubmitForm() {
        // Adds nothing beyond isFormComplete.
        return isFormComplete();
    }

    public void onSuccess(SaveUserBankResponse response) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the dialog here keeps an open dialog from outliving the activity.
        if (confirmDialog != null) {
            confirmDialog.dismissDialog();
        }
    }

    public final void updateBankIcon(String bankName) {
        // The logo mapper is created on first use and then reused.
        if (bankIconProvider == null) {
            bankIconProvider = new BankLogoMapper();
        }
        mBankIcon.setImageResource(bankIconProvider.getBankLogo(bankName));
    }

    /**
     * Counts lengths after trimming, so a name of only spaces is treated as empty. The agreement
     * box must also be checked.
     */
    public final boolean isFormComplete() {
        int nameLength = mEtaccountName.getText().toString().trim().length();
        int accountLength = mEtbankAccount.getText().toString().trim().length();
        return nameLength > 0 && accountLength > 0 && mCbServiceAgreement.isChecked();
    }
}
