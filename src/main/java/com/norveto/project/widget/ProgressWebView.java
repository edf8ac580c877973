/*
 * Shows a web page with a thin progress bar over its top edge. The constructor adds the bar as a
 * child view and installs a chrome client that fills the bar as the page loads and hides it at
 * 100. Scroll events move the bar so it stays at the visible top. Pinch zoom is enabled without
 * the on-screen zoom buttons.
 */
package com.norveto.project.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.kd2.yo925.R;

public class ProgressWebView extends WebView {
    public ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Absolute layout params place the bar at x 0, y 0, full width and 8 pixels high.
        // onScrollChanged later rewrites x and y.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                LayoutParams.FILL_PARENT, 8, 0, 0));
        Drawable drawable = context.getResources().getDrawable(R.drawable.progressbar_webview);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);

        setWebChromeClient(new ProgressChromeClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSettings().setSafeBrowsingEnabled(false);
        }
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Child views scroll with the content, so the scroll offsets are copied into the bar's
        // position to keep it pinned. For example, scrolling to t = 300 places the bar at y = 300.
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);

        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is removed from layout. Any lower value shows it again, so a new load
            // after a finished one brings the bar back.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE) {
                    progressBar.setVisibility(VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
