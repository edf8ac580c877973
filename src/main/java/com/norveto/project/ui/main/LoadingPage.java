/*
 * Supplies the main_tab2_x layout for BaseFragment to inflate, and binds no views and reads no
 * settings.
 */
package com.norveto.project.ui.main;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseFragment;

/**
 * Static tab: it only supplies its layout and adds no behaviour.
 */
public class LoadingPage extends BaseFragment {

    @Override
    public int getLayoutRes() {
        return R.layout.main_tab2_x;
    }

}
