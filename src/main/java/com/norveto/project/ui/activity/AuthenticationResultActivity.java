/*
 * Runs once its views are bound: initView sets the title and posts the result event, and
 * initListener wires the button. Both the button and Back go through backHome, which also closes
 * this screen.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1;
import com.norveto.project.ui.main.MainActivity;

import app.config.AppConfig;
import app.events.EventBus;
import app.model.CodeBean;

/**
 * Shown once the last application step is submitted: the application is now under review. The
 * "code" extra is posted with "success" so the home page reloads the loan status, and both the
 * button and Back lead home.
 */
public class AuthenticationResultActivity extends BaseActivity1 {
    @BindView(R.id.btn_back_home)
    public Button mBtnBackHome;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication_result;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle("Pengajuan berhasil");
        // The event key is the starting Intent's "code" extra, or AppConfig.EVENT_RESULT when the
        // caller set none.
        EventBus.getInstance().postEvent(getIntent().getIntExtra("code", AppConfig.EVENT_RESULT), new CodeBean("success"));
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnBackHome.setOnClickListener(v -> backHome());
    }

    @Override
    public void onBackPressed() {
        // super is never called, so Back never just pops this screen; it always takes the route
        // home.
        backHome();
    }

    /**
     * Returns to the home screen already on the stack and closes the application screens above it.
     */
    public final void backHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP finishes everything above an existing MainActivity, and SINGLE_TOP hands the
        // intent to that instance through onNewIntent instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        jumpToActivity(intent);
        // Closing here also covers a stack with no MainActivity below, where CLEAR_TOP has nothing
        // to clear.
        finish();
    }
}
