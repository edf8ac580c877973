package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;
import com.norveto.project.widget.NoScrollListView;

public class IndustryActivity_ViewBinding<T extends IndustryActivity> extends BaseActivity1_ViewBinding<T> {
  @UiThread
  public IndustryActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTextList1 = Utils.findRequiredViewAsType(source, R.id.text_list1, "field 'mTextList1'", TextView.class);
    target.mList1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'mList1'", NoScrollListView.class);
    target.mTextList2 = Utils.findRequiredViewAsType(source, R.id.text_list2, "field 'mTextList2'", TextView.class);
    target.mList2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'mList2'", NoScrollListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mTextList1 = null;
    target.mList1 = null;
    target.mTextList2 = null;
    target.mList2 = null;
  }
}
