/*
 * Binds GetRewardsActivity's code text and its four clickable text views by id when constructed.
 * unbind then nulls the same fields after the base binding has run.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;

public class GetRewardsActivity_ViewBinding<T extends GetRewardsActivity> extends BaseActivity1_ViewBinding<T> {

  @UiThread
  public GetRewardsActivity_ViewBinding(T target, View source) {
    super(target, source);

    // An id missing from the layout, or one bound to a view that is not a TextView, fails here
    // with the field name in the message.
    target.mInvitationCode = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'mInvitationCode'", TextView.class);
    target.mCopyCode = Utils.findRequiredViewAsType(source, R.id.copy_code, "field 'mCopyCode'", TextView.class);
    target.mFbBtn = Utils.findRequiredViewAsType(source, R.id.fb_btn, "field 'mFbBtn'", TextView.class);
    target.mIgBtn = Utils.findRequiredViewAsType(source, R.id.ig_btn, "field 'mIgBtn'", TextView.class);
    target.mWaBtn = Utils.findRequiredViewAsType(source, R.id.wa_btn, "field 'mWaBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // Local copy so the clearing below still reaches the target after the base unbind.
    T target = this.target;
    super.unbind();

    target.mInvitationCode = null;
    target.mCopyCode = null;
    target.mFbBtn = null;
    target.mIgBtn = null;
    target.mWaBtn = null;
  }
}
