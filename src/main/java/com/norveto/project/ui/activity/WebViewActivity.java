/*
 * Loads a page in a web view with JavaScript on and gives that page one bridge object. initView
 * does all the setup (title, settings, link filter and bridge) before the first load, so the first
 * page already sees the bridge. The bridge has no state and rereads the opening intent on each
 * call.
 */
package com.norveto.project.ui.activity;

import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kd2.yo925.R;
import com.norveto.project.dialog.WebDialog;
import com.norveto.project.ui.base.BaseActivity1;
import com.norveto.project.widget.ProgressWebView;

import java.io.Serializable;

/**
 * Shows the web page named by the "url" extra under the "title" extra. Agreement pages are opened
 * with the agreement's data ("bean" or "borrowBean"), which the page reads through JsInterface.
 */
public class WebViewActivity extends BaseActivity1 {
    @BindView(R.id.webview)
    public ProgressWebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(getIntent().getStringExtra("title"));

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage lets pages keep data in localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        // Links to the web host's pages open in this view; other sites open in the browser, away from the bridge.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return WebDialog.openOwnPagesOnly(view, url);
            }
        });
        mWebView.addJavascriptInterface(new AgreementJsInterface(), "JsInterface");

        String url = getIntent().getStringExtra("url");
        // Without a "url" extra nothing loads and the view stays empty.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Its methods run on a WebView background thread, not the UI thread, and only read the intent.
     */
    public class AgreementJsInterface {
        /**
         * The agreement data passed by the opening screen as JSON, or "" when none was passed.
         */
        @JavascriptInterface
        public String getAgreementData() {
            Serializable bean = getIntent().getSerializableExtra("bean");
            if (bean == null) {
                // If both extras are present, "bean" is used and "borrowBean" is ignored.
                bean = getIntent().getSerializableExtra("borrowBean");
            }
            // Gson writes the object's fields, so the page gets whatever fields the passed class
            // has.
            return bean == null ? "" : new Gson().toJson(bean);
        }
    }
}
