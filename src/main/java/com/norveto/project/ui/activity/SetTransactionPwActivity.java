/*
 * Both this screen and SetPaymentPwActivity load the same layout and share the static helpers
 * here: watchPasswords limits the fields and gates Next, and typedPassword validates the input on
 * each tap. Next then picks the presenter call from the "from" extra read in initView. Either
 * success callback shows one confirmation dialog, whose button leads back to the security centre.
 * typedPassword uses the same ShowDialog for its mismatch tip, and onDestroy dismisses it.
 */
package com.norveto.project.ui.activity;

import android.app.Activity;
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
import com.norveto.project.ui.base.BaseActivity1;

import app.loan.callback.PayPasswordModifyCallback;
import app.presenter.PayPasswordModifyPresenter;
import app.util.ResHelper;

/**
 * Sets a new 6-digit pay password, typed twice. With "from" = "modifyPayPassword" (the old one was
 * checked on CheckTransactionPwActivity) it goes to modifyPayPassword; with "forgetPayPassword"
 * (the face check of WaitLiveResultActivity passed) to modifyPayPasswordByForget.
 */
public class SetTransactionPwActivity extends BaseActivity1 implements PayPasswordModifyCallback {

    @BindView(R.id.etPwd)
    public EditText mEtPwd;
    @BindView(R.id.etPwd2)
    public EditText mEtPwd2;
    @BindView(R.id.btnNext)
    public Button mBtnNext;

    public PayPasswordModifyPresenter presenter;
    /**
     * Any value other than "modifyPayPassword", null included, selects the forget path on Next.
     */
    public String fromPage;
    public ShowDialog dialog = new ShowDialog();

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_password;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(ResHelper.getString(R.string.ubah_kata_sandi_transaksi));
        presenter = new PayPasswordModifyPresenter(this, this);
        fromPage = getIntent().getStringExtra("from");
        watchPasswords(mEtPwd, mEtPwd2, mBtnNext);
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnNext.setOnClickListener(v -> {
            String password = typedPassword(this, mEtPwd, mEtPwd2, dialog);
            if (password == null) {
                return;
            }
            // The constant comes first, so a missing extra gives false instead of a
            // NullPointerException.
            if ("modifyPayPassword".equals(fromPage)) {
                presenter.modifyPayPassword(password);
            } else {
                presenter.modifyPayPasswordByForget(password);
            }
        });
    }

    /**
     * Six characters at most in each field; Next is enabled once both hold six. SetPaymentPwActivity
     * shares this and typedPassword.
     */
    public static void watchPasswords(EditText pwd, EditText pwd2, Button next) {
        // setFilters replaces the field's whole filter array; LengthFilter(6) cuts typed or pasted
        // text at six characters.
        pwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        pwd2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // One watcher serves both fields, because a change in either must re-check the lengths of
        // both.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only raw lengths are compared, so six spaces enable Next; typedPassword then
                // trims them to an empty string and asks for the password.
                next.setEnabled(pwd.getText().length() == 6 && pwd2.getText().length() == 6);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        pwd.addTextChangedListener(watcher);
        pwd2.addTextChangedListener(watcher);
    }

    /**
     * The password typed twice, or null once the user has been told what is wrong (a mismatch in
     * the tip dialog).
     */
    public static String typedPassword(Activity activity, EditText pwd, EditText pwd2, ShowDialog dialog) {
        // Both values are trimmed, so leading and trailing spaces do not count toward the six.
        String password = pwd.getText().toString().trim();
        String password2 = pwd2.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ResHelper.showMessage(ResHelper.getString(R.string.please_input_password));
            return null;
        }
        if (TextUtils.isEmpty(password2)) {
            ResHelper.showMessage(ResHelper.getString(R.string.please_input_the_password_again));
            return null;
        }
        // With the filter at six, a short trimmed value can only come from spaces: " 12345" is six
        // characters but trims to five and is rejected here.
        if (password.length() < 6 || password2.length() < 6) {
            ResHelper.showMessage(ResHelper.getString(R.string.password_at_least_6_digits));
            return null;
        }
        // This check comes last, so the mismatch dialog appears only when both values are six
        // characters long.
        if (!password.equals(password2)) {
            // Unlike the messages above, a mismatch is shown in a dialog tied to the activity.
            dialog.showTipDialog(activity, R.drawable.remind_img, activity.getString(R.string.kata_sandi_transaksi_tidak_sama));
            return null;
        }
        // Returned trimmed; both callers send exactly this string to their presenter.
        return password;
    }

    @Override
    public void modifyPayPasswordSuccess() {
        showSuccessDialog();
    }

    /**
     * The forget path ends in the same confirmation as the modify path.
     */
    @Override
    public void modifyPayPasswordByforgetSuccess() {
        showSuccessDialog();
    }

    /**
     * Confirming returns to the security centre, closing the screens of the change on top of it.
     */
    public final void showSuccessDialog() {
        dialog.showConfirmDialog3(this, R.drawable.upload_success, "Perhatian", "Kata sandi transaksi telah berhasil diubah."
                , "KONFIRMASI", new ShowDialog.OnBottomClickListener() {
                    @Override
                    public void positive() {
                        Intent intent = new Intent(SetTransactionPwActivity.this, SecurityCenterActivity.class);
                        // CLEAR_TOP closes the password screens above an existing
                        // SecurityCenterActivity and SINGLE_TOP reuses that instance; when none is
                        // on the stack, a new one is started.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        jumpToActivity(intent);
                        finish();
                    }

                    @Override
                    public void negative() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from staying attached to the
        // destroyed activity's window.
        dialog.dismissDialog();
    }
}
