/*
 * Security-center screen. The login-password item opens CheckLoginPwActivity straight away. The
 * transaction-password item first asks AuthStatusPresenter for the auth status.
 * checkAuthStatusSuccess then opens CheckTransactionPwActivity, shows a logout or unauthorized
 * dialog, or shows the server message. The unauthorized dialog's confirm button calls
 * jumpByAuthStatus, which reads the stored loan status and authentication step to choose the next
 * screen. A single lazily created ShowDialog is shared by both dialog paths and dismissed in
 * onDestroy.
 */
package com.norveto.project.ui.activity;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.response.AuthStatusResponse;
import com.norveto.project.ui.base.BaseActivity2;
import com.norveto.project.widget.OptionItemView;

import app.config.AppConfig;
import app.settings.AppSettings;
import app.loan.callback.AuthStatusCallback;
import app.presenter.AuthStatusPresenter;
import app.util.ResHelper;

/**
 * 说明：安全中心
 */
public class SecurityCenterActivity extends BaseActivity2 implements AuthStatusCallback {
    @BindView(R.id.oivLoginPw)
    public OptionItemView mOivLoginPw;

    @BindView(R.id.oivTransactionPw)
    public OptionItemView mOivTransactionPw;

    @BindView(R.id.oivPhoneNumber)
    public OptionItemView mOivPhoneNumber;

    public AuthStatusPresenter presenter;

    /**
     * Created on first use by either dialog path and then reused. Stays null if no dialog was
     * shown, which closeDialog allows for.
     */
    public ShowDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_center;
    }

    @Override
    public void initView() {
        super.initView();
        presenter = new AuthStatusPresenter(this, this);
        setToolbarTitle(ResHelper.getString(R.string.pusat_keamanan));
    }

    @Override
    public void initListener() {
        super.initListener();
        mOivLoginPw.setOnClickListener(v -> {
            jumpToActivity(CheckLoginPwActivity.class);
        });
        mOivTransactionPw.setOnClickListener(v -> {
           // No screen opens here. The result of this check arrives in checkAuthStatusSuccess.
           presenter.checkAuthStatus();
        });

    }

    @Override
    public void checkAuthStatusSuccess(AuthStatusResponse authStatusResponse) {
        if (authStatusResponse.getCode() == AppConfig.STATUS_1010) {
            String state = authStatusResponse.getData();
            // With code STATUS_1010 the data must be non-null. Only the string "2" opens the
            // transaction password screen, and any other value such as "1" shows the unauthorized
            // dialog.
            if (state.equals("2")) {
                jumpToActivity(CheckTransactionPwActivity.class);
            } else {
                showUnauthorizedDialog();
            }
        } else if (authStatusResponse.getCode() == AppConfig.STATUS_1011) {
            showLoginOutDialog();
        } else if (authStatusResponse.getCode() == AppConfig.STATUS_1041) {//未授权
            showUnauthorizedDialog();
        } else {
            //提示信息
            ResHelper.showMessage(authStatusResponse.getMsg());
        }
    }

    /**
     * 根据 Auth Status 跳转
     */
    public static void jumpByAuthStatus(SecurityCenterActivity activity) {
        activity.jumpByAuthStatus();
    }

    /**
     * 关闭dialog
     */
    public void closeDialog() {
        // Null when no dialog was ever created, so destroying the screen without showing one does
        // nothing.
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    public final void jumpByAuthStatus() {
        // The stored auth status comes from AppSettings.getLoanStatus() and must be non-null.
        String authStatus = AppSettings.getLoanStatus();
        if (authStatus.equals("unauthorized")
                ||authStatus.equals("apply_refuse")
                ||authStatus.equals("amount_expire")
                ||authStatus.equals("no_apply")
                || authStatus.equals("temp_apply")){
            // The step is read for each listed status, but only the "temp_apply" branch uses it.
            int authStep = AppSettings.getAuthenticationStep();
            switch (authStatus) {
                case "unauthorized":
                    jumpToAuthActivity(AuthenticationActivity.class, AppConfig.PRE_CENTER_FLAG);
                    break;
                case "no_apply":
                    jumpToAuthActivity(AuthenticationActivity.class, AppConfig.PRE_CENTER_FLAG);
                    break;
                case "temp_apply":
                    //按资料填写进度跳转
                    switch (authStep) {
                        case 0:
                            jumpToAuthActivity(AuthenticationActivity.class, AppConfig.PRE_CENTER_FLAG);
                            break;
                        case 1:
                            jumpToAuthActivity(AuthenticationActivity.class, AppConfig.PRE_CENTER_FLAG);
                            break;
                        case 2:
                            jumpToAuthActivity(AuthenticationActivity.class, AppConfig.PRE_CENTER_FLAG);
                            break;
                        case 3:
                            jumpToActivity(JobInformationActivity.class);
                            break;
                        case 4:
                            jumpToActivity(ContactsActivity.class);
                            break;
                        case 5:
                            jumpToActivity(AuthorizeActivity.class);
                            break;
                    }
                    break;
            }
        }

        // A separate check: "apply_unauthorized" is not in the list above, so for it only this tip
        // dialog is shown.
        if (authStatus.equals("apply_unauthorized")) {
            if (dialog == null) {
                dialog = new ShowDialog();
            }
            dialog.showTipDialog2(this,"Anda telah melengkapi data yang dibutuhkan. Pengajuan anda sedang dalam proses antrian. Mohon menunggu. Terima kasih.");
        }
    }

    /**
     * 未授权对话框
     */
    public final void showUnauthorizedDialog() {
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        // Reuses the shared dialog. The negative button closes it through dialog.dismissDialog().
        dialog.showCustomDialog(this, getString(R.string.masuk), getString(R.string.unauthorized_tip),
                ResHelper.getString(R.string.batal),
                ResHelper.getString(R.string.konfirmasi), new ShowDialog.OnBottomClickListener() {
                    @Override
                    public void positive() {
                        // Confirm routes through the stored loan status, not through the server
                        // code that opened the dialog.
                        SecurityCenterActivity.jumpByAuthStatus(SecurityCenterActivity.this);
                    }

                    @Override
                    public void negative() {
                        dialog.dismissDialog();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog that is still showing when the screen is destroyed.
        closeDialog();
    }
}
