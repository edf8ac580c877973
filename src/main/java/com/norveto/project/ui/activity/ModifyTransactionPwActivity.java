/*
 * Runs a face check before the transaction password may be changed. The next button records an
 * analytics event and starts liveness detection with a ModifyTransactionPwCallback for this
 * activity. The comparison result comes back through the FaceComparisonCallback methods: success
 * opens WaitLiveResultActivity, and failure shows a dialog that offers customer service.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;

import com.liveness.sdk.bridge.LivenessDetector;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.response.FaceComparisonResponse;
import com.norveto.project.ui.base.BaseActivity1;

import app.ui.listener.ModifyTransactionPwCallback;
import app.presenter.FaceComparePresenter;
import app.settings.AppSettings;
import app.loan.callback.FaceComparisonCallback;
import app.util.ResHelper;
import app.util.AnalyticsEvents;

public class ModifyTransactionPwActivity extends BaseActivity1 implements FaceComparisonCallback {
    @BindView(R.id.btnNext)
    public Button mBtnNext;


    public FaceComparePresenter presenter;
    public ShowDialog dialog;

    /**
     * Static accessor that lets code outside this class reach the presenter created in initView.
     */
    public static FaceComparePresenter getPresenter(ModifyTransactionPwActivity activity) {
        return activity.presenter;
    }

    public void closeDialog() {
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_transaction_pw;
    }

    @Override
    public void initView() {
        super.initView();
        presenter = new FaceComparePresenter(this, this);
        setToolbarTitle(ResHelper.getString(R.string.verifikasi_identitas));
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnNext.setOnClickListener(view -> {
            AnalyticsEvents.getInstance().startApply3Alive();
            LivenessDetector.getInstance().startDetection(this, new ModifyTransactionPwCallback(this));
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing so it does not outlive the activity.
        closeDialog();
    }

    @Override
    public void startFaceComparisonSuccess(FaceComparisonResponse response) {
        Intent intent = new Intent(ModifyTransactionPwActivity.this, WaitLiveResultActivity.class);
        // String concatenation turns the response data into text, so a null value is passed as
        // "null".
        intent.putExtra("imgId", ""+ response.getData());
        jumpToActivity(intent);
    }

    public void showTipDialog() {
        if(dialog == null)
        {
            dialog = new ShowDialog();
        }
        // A single ShowDialog is created lazily and reused on repeated failures. Both buttons
        // dismiss it, and the positive one also opens the contact page at the web base URL plus
        // "#/contact".
        dialog.showCustomDialog4(this, R.drawable.live_fail_img, "Identifikasi gagal", "tidak dapat mengubah kata sandi transaksi", "Batalkan", "Kontak layanan pelanggan",
                new ShowDialog.OnBottomClickListener() {
                    @Override
                    public void negative() {
                        if(dialog != null)
                        {
                            dialog.dismissDialog();
                        }
                    }

                    @Override
                    public void positive() {
                        if(dialog != null)
                        {
                            dialog.dismissDialog();
                        }
                        jumpToWebViewActivity(AppSettings.getWebUrl() + "#/contact", "Hubungi kami");
                    }
                });
    }

    @Override
    public void startFaceComparisonFail() {
        showTipDialog();
    }
}
