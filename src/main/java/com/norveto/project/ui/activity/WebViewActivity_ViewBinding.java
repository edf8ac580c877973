/*
 * Binds WebViewActivity's single web view field when the layout is ready, and sets it back to null
 * on unbind after the base binding has cleared its own fields.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;
import com.norveto.project.widget.ProgressWebView;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> extends BaseActivity1_ViewBinding<T> {
    @UiThread
    public WebViewActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Throws if webview is absent or is not a ProgressWebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ProgressWebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.mWebView = null;
    }
}
