/*
 * Binds the views of the authorization layout to fields of an AuthorizeActivity using Butter
 * Knife's Utils helper, on top of whatever the BaseActivity1 binding sets up. The constructor
 * looks up each view by resource id and casts it to the widget type the field expects.
 * Utils.findRequiredViewAsType fails when an id is absent from the layout or the view has another
 * type, so the layout and these field types must change together. unbind calls the parent first
 * and then nulls every field the constructor set, so the activity keeps no view references
 * afterwards.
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

/**
 * The type parameter lets a subclass of AuthorizeActivity reuse this binding while the fields are
 * still written on the concrete target.
 */
public class AuthorizeActivity_ViewBinding<T extends AuthorizeActivity> extends BaseActivity1_ViewBinding<T> {
    @UiThread
    public AuthorizeActivity_ViewBinding(T target, View source) {
        // The parent binding runs before any lookup here, so its views are bound first. source is
        // the root view that every id is searched under.
        super(target, source);
        // Most entries come as a pair: an ImageView for a status icon (mIv...Status) and the
        // LinearLayout around it (mAl...). The quoted string only names the field in the error
        // raised when a lookup fails.
        target.mIvOperatorStatus = Utils.findRequiredViewAsType(source, R.id.iv_operator_status, "field 'mIvOperatorStatus'", ImageView.class);
        target.mAlOperator = Utils.findRequiredViewAsType(source, R.id.al_operator, "field 'mAlOperator'", LinearLayout.class);
        target.mIvELinkedinStatus = Utils.findRequiredViewAsType(source, R.id.iv_e_linkedin_status, "field 'mIvELinkedinStatus'", ImageView.class);
        target.mAlLinkedin = Utils.findRequiredViewAsType(source, R.id.al_e_linkedin, "field 'mAlLinkedin'", LinearLayout.class);
        target.mIvInstagramStatus = Utils.findRequiredViewAsType(source, R.id.iv_instagram_status, "field 'mIvInstagramStatus'", ImageView.class);
        target.mAlInstagram = Utils.findRequiredViewAsType(source, R.id.al_instagram, "field 'mAlInstagram'", LinearLayout.class);
        target.mIvFacebookStatus = Utils.findRequiredViewAsType(source, R.id.iv_facebook_status, "field 'mIvFacebookStatus'", ImageView.class);
        target.mAlFacebook = Utils.findRequiredViewAsType(source, R.id.al_facebook, "field 'mAlFacebook'", LinearLayout.class);
        target.mIvGojekStatus = Utils.findRequiredViewAsType(source, R.id.iv_gojek_status, "field 'mIvGojekStatus'", ImageView.class);
        target.mAlGojek = Utils.findRequiredViewAsType(source, R.id.al_gojek, "field 'mAlGojek'", LinearLayout.class);
        target.mIvTokopediaStatus = Utils.findRequiredViewAsType(source, R.id.iv_tokopedia_status, "field 'mIvTokopediaStatus'", ImageView.class);
        target.mAlTokopedia = Utils.findRequiredViewAsType(source, R.id.al_tokopedia, "field 'mAlTokopedia'", LinearLayout.class);
        target.mIvLazadaStatus = Utils.findRequiredViewAsType(source, R.id.iv_lazada_status, "field 'mIvLazadaStatus'", ImageView.class);
        target.mAlLazada = Utils.findRequiredViewAsType(source, R.id.al_lazada, "field 'mAlLazada'", LinearLayout.class);
        target.mIvGrabStatus = Utils.findRequiredViewAsType(source, R.id.iv_grab_status, "field 'mIvGrabStatus'", ImageView.class);
        target.mAlGrab = Utils.findRequiredViewAsType(source, R.id.al_grab, "field 'mAlGrab'", LinearLayout.class);
        // mBtnContinue is the only Button bound by this class, so a layout that drops btnContinue
        // makes the whole binding fail.
        target.mBtnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'mBtnContinue'", Button.class);
        // The three ...Open ImageViews and their ...ItemLl LinearLayouts form three groups with
        // separate ids. The matching ...Item containers are bound further down as separate
        // LinearLayouts.
        target.mSocialOpen = Utils.findRequiredViewAsType(source, R.id.social_open, "field 'mSocialOpen'", ImageView.class);
        target.mSocialItemLl = Utils.findRequiredViewAsType(source, R.id.social_item_ll, "field 'mSocialItemLl'", LinearLayout.class);
        target.mECommerceOpen = Utils.findRequiredViewAsType(source, R.id.e_commerce_open, "field 'mECommerceOpen'", ImageView.class);
        target.mECommerceItemLl = Utils.findRequiredViewAsType(source, R.id.e_commerce_item_ll, "field 'mECommerceItemLl'", LinearLayout.class);
        target.mBankOpen = Utils.findRequiredViewAsType(source, R.id.bank_open, "field 'mBankOpen'", ImageView.class);
        target.mBankItemLl = Utils.findRequiredViewAsType(source, R.id.bank_item_ll, "field 'mBankItemLl'", LinearLayout.class);
        target.mIvCreditCardStatus = Utils.findRequiredViewAsType(source, R.id.iv_credit_card_status, "field 'mIvCreditCardStatus'", ImageView.class);
        target.mAlCreditCard = Utils.findRequiredViewAsType(source, R.id.al_credit_card, "field 'mAlCreditCard'", LinearLayout.class);
        target.mSocialItem = Utils.findRequiredViewAsType(source, R.id.social_item, "field 'mSocialItem'", LinearLayout.class);
        target.mECommerceOpenItem = Utils.findRequiredViewAsType(source, R.id.e_commerce_open_item, "field 'mECommerceOpenItem'", LinearLayout.class);
        target.mBankItem = Utils.findRequiredViewAsType(source, R.id.bank_item, "field 'mBankItem'", LinearLayout.class);
        // The TextView statuses use ids without the iv_ prefix. That keeps them distinct from the
        // ImageView of the same entry, so icon and text can be updated independently.
        target.mFacebookStatus = Utils.findRequiredViewAsType(source, R.id.facebook_status, "field 'mFacebookStatus'", TextView.class);
        target.mLinkedinStatus = Utils.findRequiredViewAsType(source, R.id.linkedin_status, "field 'mLinkedinStatus'", TextView.class);
        target.mOperatorStatus = Utils.findRequiredViewAsType(source, R.id.operator_status, "field 'mOperatorStatus'", TextView.class);
        target.mTokopediaStatus = Utils.findRequiredViewAsType(source, R.id.tokopedia_status, "field 'mTokopediaStatus'", TextView.class);
        target.mLazadaStatus = Utils.findRequiredViewAsType(source, R.id.lazada_status, "field 'mLazadaStatus'", TextView.class);
        target.mGojekStatus = Utils.findRequiredViewAsType(source, R.id.gojek_status, "field 'mGojekStatus'", TextView.class);
        target.mGrabStatus = Utils.findRequiredViewAsType(source, R.id.grab_status, "field 'mGrabStatus'", TextView.class);
        target.mInstagramStatus = Utils.findRequiredViewAsType(source, R.id.instagram_status, "field 'mInstagramStatus'", TextView.class);
        target.mCreditCardStatus = Utils.findRequiredViewAsType(source, R.id.credit_card_status, "field 'mCreditCardStatus'", TextView.class);
        // The last three entries repeat the same ImageView, LinearLayout and TextView pattern as
        // the earlier ones, with their TextViews bound after the layouts.
        target.mIvPayrollStatus = Utils.findRequiredViewAsType(source, R.id.iv_payroll_status, "field 'mIvPayrollStatus'", ImageView.class);
        target.mAlPayroll = Utils.findRequiredViewAsType(source, R.id.al_payroll, "field 'mAlPayroll'", LinearLayout.class);
        target.mIvNpwpStatus = Utils.findRequiredViewAsType(source, R.id.iv_npwp_status, "field 'mIvNpwpStatus'", ImageView.class);
        target.mAlNpwp = Utils.findRequiredViewAsType(source, R.id.al_npwp, "field 'mAlNpwp'", LinearLayout.class);
        target.mIvBpjsStatus = Utils.findRequiredViewAsType(source, R.id.iv_bpjs_status, "field 'mIvBpjsStatus'", ImageView.class);
        target.mAlBpjs = Utils.findRequiredViewAsType(source, R.id.al_bpjs, "field 'mAlBpjs'", LinearLayout.class);
        target.mPayrollStatus = Utils.findRequiredViewAsType(source, R.id.payroll_status, "field 'mPayrollStatus'", TextView.class);
        target.mNpwpStatus = Utils.findRequiredViewAsType(source, R.id.npwp_status, "field 'mNpwpStatus'", TextView.class);
        target.mBpjsStatus = Utils.findRequiredViewAsType(source, R.id.bpjs_status, "field 'mBpjsStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is copied into a local before super.unbind(), so the fields below can still be
        // cleared even if the parent drops its own reference.
        T target = this.target;
        super.unbind();
        // Nulling each field releases the views. Code that runs after unbind then sees null
        // instead of a view from a destroyed layout.
        target.mIvOperatorStatus = null;
        target.mAlOperator = null;
        target.mIvELinkedinStatus = null;
        target.mAlLinkedin = null;
        target.mIvInstagramStatus = null;
        target.mAlInstagram = null;
        target.mIvFacebookStatus = null;
        target.mAlFacebook = null;
        target.mIvGojekStatus = null;
        target.mAlGojek = null;
        target.mIvTokopediaStatus = null;
        target.mAlTokopedia = null;
        target.mIvLazadaStatus = null;
        target.mAlLazada = null;
        target.mIvGrabStatus = null;
        target.mAlGrab = null;
        target.mBtnContinue = null;
        target.mSocialOpen = null;
        target.mSocialItemLl = null;
        target.mECommerceOpen = null;
        target.mECommerceItemLl = null;
        target.mBankOpen = null;
        target.mBankItemLl = null;
        target.mIvCreditCardStatus = null;
        target.mAlCreditCard = null;
        target.mSocialItem = null;
        target.mECommerceOpenItem = null;
        target.mBankItem = null;
        target.mFacebookStatus = null;
        target.mLinkedinStatus = null;
        target.mOperatorStatus = null;
        target.mTokopediaStatus = null;
        target.mLazadaStatus = null;
        target.mGojekStatus = null;
        target.mGrabStatus = null;
        target.mInstagramStatus = null;
        target.mCreditCardStatus = null;
        target.mIvPayrollStatus = null;
        target.mAlPayroll = null;
        target.mIvNpwpStatus = null;
        target.mAlNpwp = null;
        target.mIvBpjsStatus = null;
        target.mAlBpjs = null;
        target.mPayrollStatus = null;
        target.mNpwpStatus = null;
        target.mBpjsStatus = null;
    }
}
