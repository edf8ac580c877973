/*
 * initView sets the title, and initListener makes the language row open LanguageActivity.
 * onBackPressed starts MainActivity first when this screen is alone in its task, so leaving it
 * does not close the app's task.
 */
package com.norveto.project.ui.activity;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2;
import com.norveto.project.ui.main.MainActivity;

/**
 * Settings, opened from the "me" tab. Its language row opens LanguageActivity, which restarts
 * this screen alone in a new task; back then returns to MainActivity.
 */
public class SettingActivity extends BaseActivity2 {
    @BindView(R.id.llLanguage)
    public LinearLayout mLlLanguage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(getString(R.string.pengaturan));
    }

    @Override
    public void initListener() {
        super.initListener();
        mLlLanguage.setOnClickListener(v -> jumpToActivity(LanguageActivity.class));
    }

    @Override
    public void onBackPressed() {
        // isTaskRoot is true when nothing sits below this activity in its task, where a plain Back
        // would leave the task empty.
        if (isTaskRoot()) {
            jumpToActivity(MainActivity.class);
        }
        // Called in both cases, so this screen always finishes on Back.
        super.onBackPressed();
    }
}
