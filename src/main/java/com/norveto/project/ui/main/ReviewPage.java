/*
 * Gives BaseFragment the main_tab2_1 layout to inflate, and binds no views and reads no data.
 */
package com.norveto.project.ui.main;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseFragment;

/**
 * Static page at index 2 in MainTab2. It only inflates its layout.
 */
public class ReviewPage extends BaseFragment {
    @Override
    public int getLayoutRes() {
        return R.layout.main_tab2_1;
    }
}
