// Stand-in for SmartRefreshLayout 1.1 (not served): the refresh container's interface.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorRes;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout finishRefresh();

    /** Opens the header and refreshes as if pulled; false while a refresh is running. */
    boolean autoRefresh();

    ViewGroup getLayout();
}
