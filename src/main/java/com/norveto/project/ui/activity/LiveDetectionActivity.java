/*
 * Runs a liveness check when next is tapped, then on success opens SetPaymentPwActivity with the
 * same customer data. initView reads the "data" and "ktpFilePath" extras and builds an
 * IdentityUploadPresenter that calls back into onSuccess. The detector reports to a
 * LiveDetectionCallback that holds this activity. Analytics events mark both the screen start and
 * the start of detection.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;

import com.liveness.sdk.bridge.LivenessDetector;

import com.kd2.yo925.R;
import com.norveto.project.model.response.QueryCstInfoResponse;
import com.norveto.project.ui.base.BaseActivity2;

import app.ui.listener.LiveDetectionCallback;
import app.presenter.IdentityUploadPresenter;
import app.loan.callback.SuccessCallback;
import app.util.AnalyticsEvents;

/**
 * description： 人脸识别界面
 */

public class LiveDetectionActivity extends BaseActivity2 implements SuccessCallback {
    @BindView(R.id.btnNext)
    public Button mBtnNext;

    public String ktpFilePath;

    public IdentityUploadPresenter presenter;

    public QueryCstInfoResponse.DataBean dataBean;

    @Override
    public void initData() {
        super.initData();

        AnalyticsEvents.getInstance().startApply3();
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnNext.setOnClickListener(v -> {
            AnalyticsEvents.getInstance().startApply3Alive();
            // Each tap starts a new detection with a fresh callback bound to this activity.
            LivenessDetector.getInstance()
                    .startDetection(LiveDetectionActivity.this, new LiveDetectionCallback(
                            LiveDetectionActivity.this));
        });
    }

    @Override
    public void initView() {
        super.initView();

        presenter = new IdentityUploadPresenter(this, this);
        dataBean = ((QueryCstInfoResponse.DataBean) getIntent().getSerializableExtra("data"));
        ktpFilePath = getIntent().getStringExtra("ktpFilePath");
    }

    /**
     * Static accessor that gives code holding an instance, such as a callback, the presenter built
     * in initView. It returns null before initView has run.
     */
    public static IdentityUploadPresenter getPresenter(LiveDetectionActivity instance) {
        return instance.presenter;
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent(this, SetPaymentPwActivity.class);
        intent.putExtra("data", dataBean);
        jumpToActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_detection;
    }
}
