/*
 * Fills a BaseActivity2's six toolbar fields from a source view, and clears them again. The
 * constructor resolves each id to a required view of the declared class, and fails at bind time if
 * any is absent or has another type. unbind first nulls all six fields through a local copy of the
 * target, then the target itself, so a second call throws.
 */
package com.norveto.project.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kd2.yo925.R;

public class BaseActivity2_ViewBinding<T extends BaseActivity2> implements Unbinder {
  public T target;

  @UiThread
  public BaseActivity2_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarNavigation = Utils.findRequiredViewAsType(source, R.id.ivToolbarNavigation, "field 'mToolbarNavigation'", LinearLayout.class);
    target.mLlToolbarTitle = Utils.findRequiredViewAsType(source, R.id.llToolbarTitle, "field 'mLlToolbarTitle'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarSubTitle, "field 'mToolbarSubTitle'", TextView.class);
    target.mIbToolbarMore = Utils.findRequiredViewAsType(source, R.id.ibToolbarMore, "field 'mIbToolbarMore'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check makes unbind a one-time call; it relies on the target being nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarNavigation = null;
    target.mLlToolbarTitle = null;
    target.mToolbarTitle = null;
    target.mToolbarSubTitle = null;
    target.mIbToolbarMore = null;

    this.target = null;
  }
}
