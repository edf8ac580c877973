/*
 * Lets the user choose one of three languages by tapping a checkbox. Each tap stores the choice
 * through LocaleHelper, then restarts into SettingActivity as a fresh task and finishes this
 * screen. Afterwards it prints every locale the platform lists to standard output.
 */
package com.norveto.project.ui.activity;

import android.content.Intent;
import android.widget.CheckBox;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2;

import app.util.ResHelper;
import app.util.LocaleHelper;

import java.util.Locale;

/**
 * description：切换语言的界面
 */

public class LanguageActivity extends BaseActivity2 {
    @BindView(R.id.cbCN)
    public CheckBox mCbCN;
    @BindView(R.id.cbEN)
    public CheckBox mCbEN;
    @BindView(R.id.cbID)
    public CheckBox mCbID;

    /**
     * 1 cn 2 en 3 id
     */
    public final void selectLanguage(int language) {
        // Any value other than 1, 2 or 3 skips the switch and leaves the language unchanged, but
        // settings still reopen.
        switch (language) {
            case 1:
                LocaleHelper.setLanguage(1);


                break;
            case 2:
                LocaleHelper.setLanguage(2);

                break;

            case 3:

                LocaleHelper.setLanguage(3);

                break;
        }

        openSettings();
        // finish does not end this method, so the loop runs after openSettings and prints each
        // available locale.
        Locale[] locales = Locale.getAvailableLocales();
        for (Locale locale: locales) {
            System.out.println("locale :" + locale);
        }
    }

    public final void openSettings() {
        Intent intent = new Intent(this, SettingActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so
        // SettingActivity starts as the only one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        finish();
    }

    @Override
    public void initListener() {
        super.initListener();

        mCbCN.setOnClickListener(v -> selectLanguage(1));

        mCbEN.setOnClickListener(v -> selectLanguage(2));

        mCbID.setOnClickListener(v -> selectLanguage(3));

    }

    @Override
    public void initView() {
        super.initView();

        setToolbarTitle(ResHelper.getString(R.string.beralih_bahasa));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_language;
    }
}
