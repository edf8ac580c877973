/*
 * Asks for the current transaction password before the user may set a new one. Typing enables the
 * next-step button once the trimmed input is at least six characters. Pressing it sends the raw
 * text to PayPasswordPresenter, which reports back through checkPayPasswordSuccess to open
 * SetTransactionPwActivity. The eye icon toggles masking, the underline colour follows focus, and
 * the forgot-password link opens CheckMobileCodeActivity. initView must run first, because the
 * click and destroy paths both use the presenter it creates.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1;

import app.loan.callback.PayPasswordCallback;
import app.presenter.PayPasswordPresenter;
import app.util.ResHelper;

public class CheckTransactionPwActivity extends BaseActivity1 implements PayPasswordCallback {
    @BindView(R.id.etOldPw)
    public EditText mEtOldPw;
    @BindView(R.id.ivSeeOldPw)
    public ImageView mIvSeeOldPw;
    @BindView(R.id.vLinePwd2)
    public View mVLinePwd2;
    @BindView(R.id.btnNextStep)
    public Button mBtnNextStep;
    @BindView(R.id.forgetpassword)
    public TextView mForgetPassword;
    public PayPasswordPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_transaction_pw;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(ResHelper.getString(R.string.ubah_kata_sandi_transaksi));
        presenter = new PayPasswordPresenter(this, this);
    }

    @Override
    public void initListener() {
        super.initListener();
        mEtOldPw.addTextChangedListener(passwordWatcher);
        // The click handler only rejects empty input; the six-character rule acts solely through
        // passwordWatcher enabling or disabling the button.
        mBtnNextStep.setOnClickListener(view -> {
            String oldPW = mEtOldPw.getText().toString();
            if (TextUtils.isEmpty(oldPW)) {
                ResHelper.showMessage(ResHelper.getString(R.string.password_not_empty));
                return;
            }
            presenter.verifyPayPassword(oldPW);
        });
        mIvSeeOldPw.setOnClickListener(view -> {
            // Identity comparison works because both transformation methods are shared singleton
            // instances. If plain text is showing, the next state is masked, and the icon is
            // swapped to match.
            if (mEtOldPw.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                mEtOldPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIvSeeOldPw.setImageResource(R.drawable.display);
            } else {
                mEtOldPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIvSeeOldPw.setImageResource(R.drawable.shut_down);
            }
            // Swapping the transformation method moves the cursor, so it is put back at the
            // trimmed length. For "abc  " that is index 3, before the trailing spaces.
            mEtOldPw.setSelection(mEtOldPw.getText().toString().trim().length());
        });
        mEtOldPw.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                mVLinePwd2.setBackgroundColor(ResHelper.getColor(R.color.color_159eff));
            } else {
                mVLinePwd2.setBackgroundColor(ResHelper.getColor(R.color.line));
            }
        });

        mForgetPassword.setOnClickListener(view -> {
            jumpToActivity(CheckMobileCodeActivity.class);
        });
    }

    /**
     * Created when the activity is constructed, before initListener attaches it. It re-evaluates
     * the button on every edit, so the enabled state tracks the current text.
     */
    public TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mBtnNextStep.setEnabled(canProceed(CheckTransactionPwActivity.this));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public static boolean canProceed(CheckTransactionPwActivity activity) {
        return activity.isOldPasswordValid();
    }

    public final boolean isOldPasswordValid() {
        String password = mEtOldPw.getText().toString().trim();
        // The trimmed length must exceed 5. "12345" gives 5 and disables the button, "123456"
        // gives 6 and enables it, and " 12345 " still counts as 5.
        return password.length() > 5;
    }

    @Override
    public void checkPayPasswordSuccess() {
        Intent intent = new Intent(this, SetTransactionPwActivity.class);
        intent.putExtra("from", "modifyPayPassword");
        // Finishing removes this screen from the back stack, so going back from the new-password
        // screen does not return to the old-password check.
        jumpToActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.hideErrorDialog();
    }
}
