/*
 * Butter Knife view binding for BigHeadPhotoActivity. The constructor looks up each view in source
 * by id and writes it into the activity's public fields, and unbind sets them back to null.
 * findRequiredViewAsType throws when a view is missing or has another type, so layout ids and
 * field types must match.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;

public class BigHeadPhotoActivity_ViewBinding<T extends BigHeadPhotoActivity> extends BaseActivity1_ViewBinding<T> {
  @UiThread
  public BigHeadPhotoActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mKtpLl = Utils.findRequiredViewAsType(source, R.id.ktp_ll, "field 'mKtpLl'", RelativeLayout.class);
    target.mKtpCardImg = Utils.findRequiredViewAsType(source, R.id.ktp_card_img, "field 'mKtpCardImg'", LinearLayout.class);
    target.mKtpCardCamera = Utils.findRequiredViewAsType(source, R.id.ktp_card_camera, "field 'mKtpCardCamera'", ImageView.class);
    target.mKtpShowTip = Utils.findRequiredViewAsType(source, R.id.ktp_show_tip, "field 'mKtpShowTip'", TextView.class);
    target.mBigheadImg = Utils.findRequiredViewAsType(source, R.id.bighead_img, "field 'mBigheadImg'", ImageView.class);
    target.mBigheadCamera = Utils.findRequiredViewAsType(source, R.id.bighead_camera, "field 'mBigheadCamera'", ImageView.class);
    target.mBigheadTip = Utils.findRequiredViewAsType(source, R.id.bighead_tip, "field 'mBigheadTip'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
    // mBigheadLl is declared as a plain View, so it is looked up without a type check.
    target.mBigheadLl = Utils.findRequiredView(source, R.id.bighead_ll, "field 'mBigheadLl'");
  }

  @Override
  public void unbind() {
    // The target is held in a local so its fields can still be cleared after the base class has
    // unbound its own views.
    T target = this.target;
    super.unbind();

    target.mKtpLl = null;
    target.mKtpCardImg = null;
    target.mKtpCardCamera = null;
    target.mKtpShowTip = null;
    target.mBigheadImg = null;
    target.mBigheadCamera = null;
    target.mBigheadTip = null;
    target.mBtnNext = null;
    target.mBigheadLl = null;
  }
}
