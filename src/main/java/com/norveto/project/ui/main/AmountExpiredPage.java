/*
 * Fragment that only wires its one button in lazyLoad; it holds no state and subscribes to no
 * events.
 */
package com.norveto.project.ui.main;

import android.widget.Button;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.ui.activity.AuthenticationActivity;
import com.norveto.project.ui.base.BaseFragment;

/**
 * Tab with a single button that opens AuthenticationActivity.
 */
public class AmountExpiredPage extends BaseFragment {

    @BindView(R.id.btn)
    public Button mBtn;


    @Override
    public void lazyLoad() {
        // The base runs first, so whatever it prepares is ready before the listener is set.
        super.lazyLoad();
        // The cast assumes the host activity is MainActivity.
        mBtn.setOnClickListener(view -> {
            ((MainActivity) getActivity()).jumpToActivity(AuthenticationActivity.class);
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.main_tab2_7;
    }

}
