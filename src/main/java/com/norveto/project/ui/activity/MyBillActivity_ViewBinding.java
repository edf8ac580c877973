/*
 * Generated view binding that, given a root view, looks up each widget by resource id and stores
 * it in the matching field of the target activity, then sets those fields back to null when the
 * binding is released. The constructor first lets the base binding bind its own views, then fills
 * this class's eighteen fields. unbind() lets the base release its views first, then nulls the
 * same fields in the same order. Each lookup is "required": a missing id or a view of the wrong
 * class stops binding with an IllegalStateException that names the field.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;

public class MyBillActivity_ViewBinding<T extends MyBillActivity> extends BaseActivity1_ViewBinding<T> {
  @UiThread
  public MyBillActivity_ViewBinding(T target, View source) {
    // The base binding must run first so inherited views are bound before this screen's views.
    super(target, source);

    // The quoted text only feeds the error message; a layout lacking btnRepayment, or holding a
    // non-Button there, fails here when the screen is built.
    target.mBtnRepayment = Utils.findRequiredViewAsType(source, R.id.btnRepayment, "field 'mBtnRepayment'", Button.class);
    target.mTotalBill = Utils.findRequiredViewAsType(source, R.id.total_bill, "field 'mTotalBill'", TextView.class);
    target.mMaturityDay = Utils.findRequiredViewAsType(source, R.id.tv_maturity_days, "field 'mMaturityDay'", TextView.class);
    target.mTotalDocuments = Utils.findRequiredViewAsType(source, R.id.total_documents, "field 'mTotalDocuments'", TextView.class);
    // Only this lookup skips the type check, so mPendBill receives a plain View and any widget
    // class under pend_bill is accepted.
    target.mPendBill = Utils.findRequiredView(source, R.id.pend_bill, "field 'mPendBill'");
    target.mPaymentWay = Utils.findRequiredViewAsType(source, R.id.payment_way, "field 'mPaymentWay'", ImageView.class);
    target.mPaymentCode = Utils.findRequiredViewAsType(source, R.id.payment_code, "field 'mPaymentCode'", TextView.class);
    target.mLlPayCode = Utils.findRequiredViewAsType(source, R.id.ll_pay_code, "field 'mLlPayCode'", LinearLayout.class);
    target.mValidityPeriod = Utils.findRequiredViewAsType(source, R.id.validity_period, "field 'mValidityPeriod'", TextView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankName'", TextView.class);
    target.mPayTypeWay = Utils.findRequiredViewAsType(source, R.id.pay_type_way, "field 'mPayTypeWay'", TextView.class);
    target.mCopyCode = Utils.findRequiredViewAsType(source, R.id.copy_code, "field 'mCopyCode'", TextView.class);
    target.mOtherWay = Utils.findRequiredViewAsType(source, R.id.other_way, "field 'mOtherWay'", ImageView.class);
    target.mBillList = Utils.findRequiredViewAsType(source, R.id.bill_list, "field 'mBillList'", Button.class);
    target.mScreenshot = Utils.findRequiredViewAsType(source, R.id.screenshot, "field 'mScreenshot'", TextView.class);
    target.mWayIcon = Utils.findRequiredViewAsType(source, R.id.way_icon, "field 'mWayIcon'", ImageView.class);
    target.mTvGuideText1 = Utils.findRequiredViewAsType(source, R.id.tv_guide_text1, "field 'mTvGuideText1'", TextView.class);
    target.mTvGuideText2 = Utils.findRequiredViewAsType(source, R.id.tv_guide_text2, "field 'mTvGuideText2'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the field resets below still reach
    // the activity once the base has run.
    T target = this.target;
    super.unbind();

    // Nulling each reference keeps the activity from holding views after the layout is torn down;
    // fields added above must also be reset here.
    target.mBtnRepayment = null;
    target.mTotalBill = null;
    target.mMaturityDay = null;
    target.mTotalDocuments = null;
    target.mPendBill = null;
    target.mPaymentWay = null;
    target.mPaymentCode = null;
    target.mLlPayCode = null;
    target.mValidityPeriod = null;
    target.mBankName = null;
    target.mPayTypeWay = null;
    target.mCopyCode = null;
    target.mOtherWay = null;
    target.mBillList = null;
    target.mScreenshot = null;
    target.mWayIcon = null;
    target.mTvGuideText1 = null;
    target.mTvGuideText2 = null;
  }
}
