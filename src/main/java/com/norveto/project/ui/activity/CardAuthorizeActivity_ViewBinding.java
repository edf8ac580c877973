/*
 * Connects the nine views of the card authorization form to the activity's fields through required
 * lookups that check each view's type. A layout lacking one of these ids, or holding a different
 * widget type there, fails as soon as binding starts. The base binding runs first. unbind releases
 * the parent's views, then nulls these nine fields.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;

public class CardAuthorizeActivity_ViewBinding<T extends CardAuthorizeActivity> extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public CardAuthorizeActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
    target.mCardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'mCardType'", LinearLayout.class);
    target.mCardCamera = Utils.findRequiredViewAsType(source, R.id.card_camera, "field 'mCardCamera'", ImageView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The two inputs are bound as EditText, which the activity needs to read their text and set
    // length and emoji filters on them.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before the parent unbinds, so the fields below can still be
    // cleared through it.
    T target = this.target;
    super.unbind();

    target.mBtnNext = null;
    target.mLlBg = null;
    target.mCardType = null;
    target.mCardCamera = null;
    target.mTvInfo = null;
    target.mTvName = null;
    target.mEtName = null;
    target.mTvNumber = null;
    target.mEtNumber = null;
  }
}
