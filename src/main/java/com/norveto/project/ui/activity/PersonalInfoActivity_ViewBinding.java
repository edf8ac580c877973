/*
 * Connects the four PersonalInfoActivity view fields to the layout by id after the base binding
 * runs, and fails at bind time with the field name if a view is missing or of another type. unbind
 * lets the base release its part first and then nulls each field; target is kept in a local so
 * this does not rely on this.target afterwards.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;
import com.norveto.project.widget.OptionItemView;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public PersonalInfoActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'mLlHeader'", LinearLayout.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'mIvHeader'", ImageView.class);
    target.mOivRealName = Utils.findRequiredViewAsType(source, R.id.oivRealName, "field 'mOivRealName'", OptionItemView.class);
    target.mOivBankCard = Utils.findRequiredViewAsType(source, R.id.oivBankCard, "field 'mOivBankCard'", OptionItemView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mLlHeader = null;
    target.mIvHeader = null;
    target.mOivRealName = null;
    target.mOivBankCard = null;
  }
}
