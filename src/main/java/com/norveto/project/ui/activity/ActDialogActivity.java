/*
 * Shows the web app's "#/popup" page as a title-less activity inside a ProgressWebView. JavaScript
 * is enabled, and the bridge named "JsInterface" lets the page close the activity or move on to
 * GetRewardsActivity. Link clicks are decided by WebDialog.openOwnPagesOnly, and the inner client
 * tracks whether a page is loading.
 */
package com.norveto.project.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kd2.yo925.R;
import com.norveto.project.widget.ProgressWebView;

public class ActDialogActivity extends Activity {

    @BindView(R.id.webview)
    public ProgressWebView mWebView;

    /**
     * Set true on page start and false on page finish by DialogWebViewClient.
     */
    public boolean isPageLoading;

    public void initView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptEnabled(true);
        mWebView.setVerticalScrollbarOverlay(true);
        mWebView.setWebViewClient(new DialogWebViewClient());
        mWebView.addJavascriptInterface(new DialogJsInterface(), "JsInterface");
        // The popup route is added as a URL fragment to the base URL from AppSettings.
        mWebView.loadUrl(app.settings.AppSettings.getWebUrl() + "#/popup");


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
        setContentView(R.layout.acticity_dialog_layout);
        // Must come before initView, since mWebView stays null until it is bound.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public class DialogWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            isPageLoading = false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isPageLoading = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView from loading the URL itself, so whatever
            // openOwnPagesOnly returns decides whether navigation stays in this view.
            return com.norveto.project.dialog.WebDialog.openOwnPagesOnly(view, url);
        }
    }

    /**
     * Bridge methods are called from the WebView's JavaScript thread, not the UI thread.
     */
    public class DialogJsInterface {

        @JavascriptInterface
        public void closeDialog() {
            finish();
        }

        @JavascriptInterface
        public void gotoInvitation() {
            startActivity(new Intent(ActDialogActivity.this, GetRewardsActivity.class));
            // Finishing after the start means the popup is not left behind under the rewards
            // screen.
            finish();
        }

    }

}
