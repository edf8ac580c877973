/*
 * Connects ActDialogActivity's mWebView field to the view with id webview, and clears it again on
 * unbind.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.widget.ProgressWebView;

public class ActDialogActivity_ViewBinding<T extends ActDialogActivity> implements Unbinder {
    public T target;

    @UiThread
    public ActDialogActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout has no webview view or if that view is not a ProgressWebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ProgressWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWebView = null;

        this.target = null;
    }
}
