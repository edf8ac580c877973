/*
 * Connects WaitLiveResultActivity's spinner, result text and back button to the inflated views,
 * and clears those three fields after the base binding's own unbind.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;

/**
 * Binds the progress, the result text and the back button of WaitLiveResultActivity.
 */
public class WaitLiveResultActivity_ViewBinding<T extends WaitLiveResultActivity> extends BaseActivity1_ViewBinding<T> {
  @UiThread
  public WaitLiveResultActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws if its id is missing or holds another view type, so the layout needs all
    // three.
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'mTvResult'", TextView.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'mBtnBack'", Button.class);
  }

  @Override
  public void unbind() {
    // Read first so the fields can still be cleared once the base unbind has run.
    T target = this.target;
    super.unbind();

    target.mProgress = null;
    target.mTvResult = null;
    target.mBtnBack = null;
  }
}
