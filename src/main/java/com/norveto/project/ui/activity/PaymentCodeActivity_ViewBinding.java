/*
 * Generated view binding for the payment-code screen: it fills the screen's sixteen widget fields
 * from a root view by resource id and nulls them again on unbind. Each lookup is required and
 * checked against the given class, so a missing id or mismatched widget class throws an
 * IllegalStateException naming the field. The base binding runs first in both directions.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;

public class PaymentCodeActivity_ViewBinding<T extends PaymentCodeActivity> extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public PaymentCodeActivity_ViewBinding(T target, View source) {
    // Inherited views are bound by the base binding before this class's own fields are filled.
    super(target, source);

    target.mTotalBill = Utils.findRequiredViewAsType(source, R.id.total_bill, "field 'mTotalBill'", TextView.class);
    target.mTvMaturityDays = Utils.findRequiredViewAsType(source, R.id.tv_maturity_days, "field 'mTvMaturityDays'", TextView.class);
    target.mTotalDocuments = Utils.findRequiredViewAsType(source, R.id.total_documents, "field 'mTotalDocuments'", TextView.class);
    // The activity declares this field as a RelativeLayout, so the layout's pend_bill view must be
    // of that class or a subclass, or the cast check fails.
    target.mPendBill = Utils.findRequiredViewAsType(source, R.id.pend_bill, "field 'mPendBill'", RelativeLayout.class);
    target.mPaymentWay = Utils.findRequiredViewAsType(source, R.id.payment_way, "field 'mPaymentWay'", ImageView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankName'", TextView.class);
    target.mOtherWay = Utils.findRequiredViewAsType(source, R.id.other_way, "field 'mOtherWay'", ImageView.class);
    target.mPayTypeWay = Utils.findRequiredViewAsType(source, R.id.pay_type_way, "field 'mPayTypeWay'", TextView.class);
    target.mValidityPeriod = Utils.findRequiredViewAsType(source, R.id.validity_period, "field 'mValidityPeriod'", TextView.class);
    target.mPaymentCode = Utils.findRequiredViewAsType(source, R.id.payment_code, "field 'mPaymentCode'", TextView.class);
    target.mScreenshot = Utils.findRequiredViewAsType(source, R.id.screenshot, "field 'mScreenshot'", TextView.class);
    target.mCopyCode = Utils.findRequiredViewAsType(source, R.id.copy_code, "field 'mCopyCode'", TextView.class);
    target.mLlPayCode = Utils.findRequiredViewAsType(source, R.id.ll_pay_code, "field 'mLlPayCode'", LinearLayout.class);
    target.mTvGuideText1 = Utils.findRequiredViewAsType(source, R.id.tv_guide_text1, "field 'mTvGuideText1'", TextView.class);
    target.mTvGuideText2 = Utils.findRequiredViewAsType(source, R.id.tv_guide_text2, "field 'mTvGuideText2'", TextView.class);
    target.mWayIcon = Utils.findRequiredViewAsType(source, R.id.way_icon, "field 'mWayIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local keeps the activity reference for the resets below after the base unbind has run.
    T target = this.target;
    super.unbind();

    // Every field set in the constructor is reset here; a field added to one list must be added to
    // the other.
    target.mTotalBill = null;
    target.mTvMaturityDays = null;
    target.mTotalDocuments = null;
    target.mPendBill = null;
    target.mPaymentWay = null;
    target.mBankName = null;
    target.mOtherWay = null;
    target.mPayTypeWay = null;
    target.mValidityPeriod = null;
    target.mPaymentCode = null;
    target.mScreenshot = null;
    target.mCopyCode = null;
    target.mLlPayCode = null;
    target.mTvGuideText1 = null;
    target.mTvGuideText2 = null;
    target.mWayIcon = null;
  }
}
