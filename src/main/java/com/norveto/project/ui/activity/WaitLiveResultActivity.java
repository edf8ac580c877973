/*
 * Shows a spinner while a face comparison result is pending, then either moves on or shows the
 * failure text. initData relies on the presenter and imgId that initView has already set up. The
 * presenter answers through three callbacks. The retry callback schedules another query on the
 * shared Handler, while pass and fail end the wait. The Handler is emptied in onDestroy, so a
 * retry still pending when the screen closes never runs.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1;

import app.loan.callback.FaceComparisonQueryCallback;
import app.presenter.FaceComparisonPresenter;
import app.util.ResHelper;

/**
 * Waits for the face comparison started by ModifyTransactionPwActivity ("imgId"). The result is
 * asked for once and, if not passed yet, once more after a pause; a pass opens
 * SetTransactionPwActivity to set a new pay password, a fail shows the failure text.
 */
public class WaitLiveResultActivity extends BaseActivity1 implements FaceComparisonQueryCallback {

    /**
     * Pause before asking again, giving the server time to finish the comparison.
     */
    public static final long RETRY_DELAY_MS = 3000;

    @BindView(R.id.progress)
    public ProgressBar mProgress;
    @BindView(R.id.tvResult)
    public TextView mTvResult;
    @BindView(R.id.btnBack)
    public Button mBtnBack;

    public FaceComparisonPresenter presenter;
    public String imgId;
    /**
     * Built during construction on the main thread, so posted retries run there and may touch
     * views.
     */
    public Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_live_result;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(ResHelper.getString(R.string.verifikasi_identitas));
        presenter = new FaceComparisonPresenter(this, this);
        // Null if the opening intent has no "imgId"; the value is passed to the presenter
        // unchecked.
        imgId = getIntent().getStringExtra("imgId");
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnBack.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        super.initData();
        // times starts at 1, and the third argument stays 2 on every query.
        presenter.queryFaceComparison(imgId, 1, 2);
    }

    @Override
    public void queryFaceComparisonByImgIdAgain(String imgId, int times) {
        // Uses the imgId and times the presenter hands back, since this screen keeps no count of
        // its own.
        handler.postDelayed(() -> presenter.queryFaceComparison(imgId, times, 2), RETRY_DELAY_MS);
    }

    @Override
    public void queryFaceComparisonByImgIdFail() {
        mProgress.setVisibility(View.GONE);
        mTvResult.setText("Identifikasi gagal, tidak dapat mengubah kata sandi transaksi");
        mBtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void queryFaceComparisonByImgIdPass() {
        Intent intent = new Intent(this, SetTransactionPwActivity.class);
        intent.putExtra("from", "forgetPayPassword");
        jumpToActivity(intent);
        // Closing here keeps this wait screen off the back stack behind the next screen.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
