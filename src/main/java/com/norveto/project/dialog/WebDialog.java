/*
 * Hosts a scripted web page in a dialog. onCreate inflates the layout and finds the web view and
 * the close view, then initView enables JavaScript, installs the link-routing client, exposes
 * JsInterface to the page under the name "JsInterface" and loads the configured web URL with
 * "#/popup" appended. The page's script and the close view can both dismiss the dialog; the close
 * paths also clear the tip flag in AppSettings.
 */
package com.norveto.project.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kd2.yo925.R;
import com.norveto.project.ui.activity.GetRewardsActivity;
import com.norveto.project.widget.ProgressWebView;

import app.settings.AppSettings;
import app.util.FileLogger;
import app.util.ResHelper;

public class WebDialog extends Dialog {

    public ProgressWebView mWebView;
    public Context mContext;
    public View mClose;

    public WebDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Must run after the findViewById calls in onCreate, since it dereferences mWebView and
     * mClose; the interface is added before loadUrl so the first page load already sees it.
     */
    public void initView() {
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setJavaScriptEnabled(true);
        mWebView.setVerticalScrollbarOverlay(true);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.addJavascriptInterface(new JsInterface(), "JsInterface");
        mWebView.loadUrl(AppSettings.getWebUrl() + "#/popup");

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSettings.setTipFlag(false);
                dismiss();
            }
        });
    }

    /**
     * 加载H5页面后，点击页面中本站的超链接，在当前的webview中继续打开；其他网站的链接交给浏览器打开，不带JsInterface
     */
    public static boolean openOwnPagesOnly(WebView view, String url) {
        // A plain prefix test on the configured web URL: matching URLs load in this same web view,
        // while any other URL builds an ACTION_VIEW intent that is started only if some app
        // resolves it, otherwise the link is dropped without notice.
        if (url.startsWith(AppSettings.getWebUrl())) {
            view.loadUrl(url);
        } else {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (browserIntent.resolveActivity(view.getContext().getPackageManager()) != null) {
                view.getContext().startActivity(browserIntent);
            }
        }
        // Always true, so the web view never loads the URL on its own; the branches above decide
        // all navigation.
        return true;
    }

    /********************************************************************************************************************************
     ********************************************* 一般的拦截 *************************************************************************
     ********************************************************************************************************************************/
    public class MyWebViewClient extends WebViewClient {
        private MyWebViewClient() {}

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return openOwnPagesOnly(view, url);
        }

        // 加载页面时
        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        // 完成加载时
        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * Js调用方法
     */
    public class JsInterface {
        /**
         * 去google play 应用详情页
         */
        @JavascriptInterface
        public void goGooglePlay() {
            // Launches from ResHelper's context, not the dialog's; FLAG_ACTIVITY_NEW_TASK lets
            // startActivity work when that context is not an Activity.
            dismiss();
            Context context = ResHelper.getContext();
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            marketIntent.setData(Uri.parse("market://details?id=" + ResHelper.getPackageName()));
            // Tries the market scheme first, then the https store page, then only logs a notice,
            // so a device with neither handler gets no exception.
            if (marketIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(marketIntent);
            } else {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                browserIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + ResHelper.getPackageName()));
                if (browserIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(browserIntent);
                } else {
                    FileLogger.logNotice("您没安装应用市场，连浏览器也没有");
                }
            }
        }

        /**
         * 点击关闭弹框
         */
        @JavascriptInterface
        public void closeDialog() {
            // Same effect as the close view's listener, but here the tip flag is cleared after
            // dismissing instead of before.
            dismiss();
            AppSettings.setTipFlag(false);
        }

        /**
         * 点击跳转去邀请好友
         */
        @JavascriptInterface
        public void gotoInvitation() {
            // Starts from mContext without FLAG_ACTIVITY_NEW_TASK, so the context passed to the
            // constructor needs to be one that can start activities directly, such as an Activity.
            mContext.startActivity(new Intent(mContext, GetRewardsActivity.class));
            dismiss();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_dialog_layout);
        // Touching outside cancels this dialog, and that path does not clear the tip flag.
        setCanceledOnTouchOutside(true);
        mWebView = findViewById(R.id.webview);
        mClose = findViewById(R.id.close_dialog);
        initView();

    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
