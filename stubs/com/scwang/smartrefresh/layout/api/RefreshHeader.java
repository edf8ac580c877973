// Stand-in for SmartRefreshLayout 1.1 (not served): the header the container drives while pulling.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorInt;
import android.view.View;

public interface RefreshHeader {
    View getView();

    /** colors[0] is the background, colors[1] (if given) the text. */
    void setPrimaryColors(@ColorInt int... colors);

    /** percent is the pulled distance over the header height (1 = far enough to refresh). */
    void onMoving(float percent);

    void onRefreshing();

    /**
     * The library's onFinish takes the layout and a success flag and returns a delay.
     */
    void onFinish();
}
