/*
 * Wires the views of AuthenticationActivity's layout into its fields and sends clicks on three of
 * them to its onclick method. The constructor runs on the UI thread once the content view exists,
 * looks up each id in source and throws if a view is missing or of another type. The three
 * clickable views are kept in fields so that unbind() can detach their listeners. unbind() then
 * clears every field the constructor set, so the activity no longer holds the views.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;

public class AuthenticationActivity_ViewBinding<T extends AuthenticationActivity> extends BaseActivity1_ViewBinding<T> {
  public View viewKtpShowTip;
  public View viewLlTakePhoto;
  /**
   * ktp_card_img has no activity field, so this reference is the only way unbind() can reach it to
   * remove its listener.
   */
  public View viewKtpCardImg;

  @UiThread
  public AuthenticationActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The description string names both the field and the method, so the exception thrown for a
    // missing view says which binding failed.
    view = Utils.findRequiredView(source, R.id.ktp_show_tip, "field 'mKtpShowTip' and method 'onclick'");
    target.mKtpShowTip = Utils.castView(view, R.id.ktp_show_tip, "field 'mKtpShowTip'", TextView.class);
    viewKtpShowTip = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so one quick double tap does not run onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onclick, which must tell the views apart by the View
        // it receives.
        target.onclick(p0);
      }
    });
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtKtpNum = Utils.findRequiredViewAsType(source, R.id.et_ktp_num, "field 'mEtKtpNum'", EditText.class);
    // Only a TextView is required here, while the name and number fields must be EditText.
    target.mEtBirth = Utils.findRequiredViewAsType(source, R.id.et_birth, "field 'mEtBirth'", TextView.class);
    target.mBirthLl = Utils.findRequiredViewAsType(source, R.id.birth_ll, "field 'mBirthLl'", RelativeLayout.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
    target.mLlBtnNext = Utils.findRequiredViewAsType(source, R.id.ll_btnNext, "field 'mLlBtnNext'", LinearLayout.class);
    target.mRbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'mRbFemale'", RadioButton.class);
    target.mRgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'mRgGender'", RadioGroup.class);
    target.mRbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'mRbMale'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_take_photo, "field 'mLlTakePhoto' and method 'onclick'");
    target.mLlTakePhoto = Utils.castView(view, R.id.ll_take_photo, "field 'mLlTakePhoto'", LinearLayout.class);
    viewLlTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mKtpCardCamera = Utils.findRequiredViewAsType(source, R.id.ktp_card_camera, "field 'mKtpCardCamera'", ImageView.class);
    target.mLlKtpTips = Utils.findRequiredViewAsType(source, R.id.ll_ktp_tips, "field 'mLlKtpTips'", LinearLayout.class);
    // No field is bound for this view; it is looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.ktp_card_img, "method 'onclick'");
    viewKtpCardImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the fields below can still be cleared, whatever the base does
    // with its own reference.
    T target = this.target;
    super.unbind();

    target.mKtpShowTip = null;
    target.mLlInfo = null;
    target.mEtName = null;
    target.mEtKtpNum = null;
    target.mEtBirth = null;
    target.mBirthLl = null;
    target.mBtnNext = null;
    target.mLlBtnNext = null;
    target.mRbFemale = null;
    target.mRgGender = null;
    target.mRbMale = null;
    target.mLlTakePhoto = null;
    target.mKtpCardCamera = null;
    target.mLlKtpTips = null;

    // After these lines the three view fields are null, so unbind() holds only for a single call
    // per binding.
    viewKtpShowTip.setOnClickListener(null);
    viewKtpShowTip = null;
    viewLlTakePhoto.setOnClickListener(null);
    viewLlTakePhoto = null;
    viewKtpCardImg.setOnClickListener(null);
    viewKtpCardImg = null;
  }
}
