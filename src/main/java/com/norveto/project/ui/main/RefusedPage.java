/*
 * Hosts a WebView tab that either loads the stored web URL or shows a refuse panel. The choice is
 * read from AppSettings when the view is set up and each time the tab becomes visible.
 * PageWebViewClient takes over navigation inside the page, reloads only http and https links in
 * the same view, and tracks the loading flag. Page scripts reach JsBridge, which can open a link
 * in an outside browser or a store listing for a package name.
 */
package com.norveto.project.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseFragment;
import com.norveto.project.widget.ProgressWebView;

import app.settings.AppSettings;
import app.util.FileLogger;
import app.util.ResHelper;

/**
 * Tab that hosts a web page, or shows the refuse panel instead while the diversion status is zero.
 */
public class RefusedPage extends BaseFragment {
    /**
     * Bound by RefusedPage_ViewBinding, and initViews uses it without a null check, so the binding
     * must have run first.
     */
    @BindView(R.id.webview)
    public ProgressWebView mWebView;
    @BindView(R.id.ll_refuse)
    public LinearLayout llRefuse;

    @Override
    public void initViews(View view) {
        super.initViews(view);

        WebSettings settings = mWebView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        /**启用javascript**/
        settings.setJavaScriptEnabled(true);
        mWebView.setVerticalScrollbarOverlay(true);
        // Installed before any loadUrl call below, so the first page load already goes through its
        // URL filtering and loading flag.
        mWebView.setWebViewClient(new RefusedPage.PageWebViewClient());
        // Exposes JsBridge to page scripts under the name "JsInterface". This only works because
        // JavaScript is enabled above.
        mWebView.addJavascriptInterface(new JsBridge(), "JsInterface");
        if (mWebView != null && llRefuse != null) {
            // A diversion status of zero hides the WebView and loads nothing.
            if (AppSettings.getDiversionStatus() == 0) {
                llRefuse.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            } else {
                mWebView.setVisibility(View.VISIBLE);
                llRefuse.setVisibility(View.GONE);
                // Only URLs starting with "http", which also covers https, are loaded. A null or
                // other URL leaves the WebView as it was.
                if (AppSettings.getRiverUrl() != null) {
                    if (AppSettings.getRiverUrl().startsWith("http")) {
                        mWebView.loadUrl(AppSettings.getRiverUrl());
                    }
                }
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // A hidden tab changes nothing; the panel and page are switched only when the tab is
        // shown.
        if (visible) {
            //更新数据逻辑
            if (mWebView != null && llRefuse != null) {
                // Repeated on every show so that a changed diversion status or URL takes effect. Each
                // show reloads the page.
                if (AppSettings.getDiversionStatus() == 0) {
                    llRefuse.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                } else {
                    mWebView.setVisibility(View.VISIBLE);
                    llRefuse.setVisibility(View.GONE);
                    if (AppSettings.getRiverUrl() != null) {
                        if (AppSettings.getRiverUrl().startsWith("http")) {
                            mWebView.loadUrl(AppSettings.getRiverUrl());
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutRes() {
        // main_tab2_6 must contain a ProgressWebView with id webview and a LinearLayout with id
        // ll_refuse.
        return R.layout.main_tab2_6;
    }

    /**
     * True from onPageStarted until onPageFinished.
     */
    public boolean loading;

    /**
     * Accepts only http and https, in any letter case. A null URL, or text without a scheme, gives
     * false.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * An inner, non-static class, so it loads into the fragment's mWebView and sets the fragment's
     * loading field directly.
     */
    public class PageWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from navigating on its own: web links are reloaded
            // through loadUrl, and every other scheme is dropped without any action.
            if (isWebUrl(url)) {
                mWebView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loading = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loading = false;
        }
    }

    /**
     * Methods here are called from page JavaScript, on a WebView background thread rather than the
     * main thread.
     */
    public class JsBridge {
        /**
         * 通过网络链接
         */
        @JavascriptInterface
        public void downloadByBrowser(String url) {
            // Only http(s) links are handed to an outside browser.
            if (!isWebUrl(url)) {
                return;
            }
            // The browsable category limits the match to activities that accept links from a
            // browser. The intent has no new-task flag and is started through the fragment, so the
            // fragment must be attached to an activity.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri parse = Uri.parse(url);
            intent.setData(parse);
            // Nothing is resolved beforehand, so when no activity matches, the platform throws
            // ActivityNotFoundException on this JavaScript call.
            startActivity(intent);
        }

        /**
         * 谷歌下载
         */
        @JavascriptInterface
        public void goGooglePlay(String packages) {
            Context context = ResHelper.getContext();
            Intent googlePlayIntent = new Intent(Intent.ACTION_VIEW);
            // The new-task flag is what allows startActivity from a context that is not an
            // activity.
            googlePlayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Encoding the package name stops characters such as '&' from adding extra query
            // parameters.
            googlePlayIntent.setData(Uri.parse("market://details?id=" + Uri.encode(packages)));
            // resolveActivity returns null when no installed activity handles the intent, and that
            // choice leads to the store app, the web page or the log entry.
            if (googlePlayIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(googlePlayIntent);
            } else {
                // Falls back to the web store page when no app handles market URIs. If neither
                // resolves, the only result is a log entry.
                googlePlayIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + Uri.encode(packages)));
                if (googlePlayIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(googlePlayIntent);
                } else {
                    FileLogger.logNotice("您没安装应用市场，连浏览器也没有");
                }
            }
        }
    }

}
