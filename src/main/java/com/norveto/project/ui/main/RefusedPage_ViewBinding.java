/*
 * Fills RefusedPage's WebView and refuse-panel fields on construction and nulls them in a single
 * allowed unbind.
 */
package com.norveto.project.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.widget.ProgressWebView;

/**
 * Binds the WebView and refuse panel of RefusedPage. Both lookups are required, so a missing id
 * throws while binding.
 */
public class RefusedPage_ViewBinding<T extends RefusedPage> implements Unbinder {
  /**
   * Non-null until unbind, whose guard reads it to reject a second call.
   */
  public T target;

  @UiThread
  public RefusedPage_ViewBinding(T target, View source) {
    this.target = target;

    // Cast to ProgressWebView, so the layout's webview element must be that widget or the bind
    // fails.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ProgressWebView.class);
    target.llRefuse = Utils.findRequiredViewAsType(source, R.id.ll_refuse, "field 'llRefuse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.llRefuse = null;

    // Releasing the page means the binding no longer keeps the fragment reachable.
    this.target = null;
  }
}
