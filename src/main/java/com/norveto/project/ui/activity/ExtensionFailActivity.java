/*
 * Static screen carrying the postponement toolbar title; its single button opens MainActivity
 * without finishing this activity.
 */
package com.norveto.project.ui.activity;

import android.widget.Button;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1;
import com.norveto.project.ui.main.MainActivity;

public class ExtensionFailActivity extends BaseActivity1 {

    @BindView(R.id.bt_delay)
    public Button mBtDelay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_extension_fail;
    }

    @Override
    public void initData() {
        super.initData();

        setToolbarTitle("Pembayaran ditangguhkan");

    }

    @Override
    public void initListener() {
        super.initListener();

        mBtDelay.setOnClickListener(v -> {
            jumpToActivity(MainActivity.class);
        });
    }
}
