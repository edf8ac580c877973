/*
 * Attaches the failed-borrow screen's back-home button to its field through a required,
 * type-checked lookup by id. unbind releases the parent binding first, then nulls that field.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;

public class BorrowFailActivity_ViewBinding<T extends BorrowFailActivity> extends BaseActivity1_ViewBinding<T> {
  @UiThread
  public BorrowFailActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mBtnBackHome = Utils.findRequiredViewAsType(source, R.id.btn_back_home, "field 'mBtnBackHome'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mBtnBackHome = null;
  }
}
