/*
 * Connects a MainTab3 to its inflated layout by looking up fifteen views under source and storing
 * them in the fragment's fields, then clears those fields on unbind. All lookups run eagerly in
 * the constructor, so the layout must contain every id before any listener in MainTab3 can be set.
 * After unbind the binding holds no target, and calling unbind again throws.
 */
package com.norveto.project.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.widget.OptionItemView;

public class MainTab3_ViewBinding<T extends MainTab3> implements Unbinder {
    public T target;

    @UiThread
    public MainTab3_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is absent from source or the view
        // is not of the requested class; the error names the field so a layout mismatch can be
        // traced.
        target.mLlMyInfo = Utils.findRequiredViewAsType(source, R.id.llMyInfo, "field 'mLlMyInfo'", LinearLayout.class);
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'mIvHeader'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
        // These two rows are fetched as plain View with no type check, matching the fields'
        // declared View type.
        target.mOivMyBill = Utils.findRequiredView(source, R.id.oivMyBill, "field 'mOivMyBill'");
        target.mOivLoanRecords = Utils.findRequiredView(source, R.id.oivLoanRecords, "field 'mOivLoanRecords'");
        target.mOivBankCard = Utils.findRequiredViewAsType(source, R.id.oivBankCard, "field 'mOivBankCard'", OptionItemView.class);
        target.mOivAboutUs = Utils.findRequiredViewAsType(source, R.id.oivAboutUs, "field 'mOivAboutUs'", OptionItemView.class);
        target.moivSecurityCenter = Utils.findRequiredViewAsType(source, R.id.oivSecurityCenter, "field 'moivSecurityCenter'", OptionItemView.class);
        target.mOivUpdate = Utils.findRequiredViewAsType(source, R.id.oivUpdate, "field 'mOivUpdate'", OptionItemView.class);
        target.minvitationCode = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'minvitationCode'", OptionItemView.class);
        target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
        // The message icon shares the iv_message id used in MainTab2's layout; the lookup stays
        // scoped to this fragment's source view.
        target.mMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mMessage'", ImageView.class);
        target.mContactUs = Utils.findRequiredViewAsType(source, R.id.contact_us, "field 'mContactUs'", OptionItemView.class);
        target.mhelpCenter = Utils.findRequiredViewAsType(source, R.id.help_center, "field 'mhelpCenter'", OptionItemView.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // A target already set to null means unbind ran before, so a repeated call fails here
        // instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLlMyInfo = null;
        target.mIvHeader = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mOivMyBill = null;
        target.mOivLoanRecords = null;
        target.mOivBankCard = null;
        target.mOivAboutUs = null;
        target.moivSecurityCenter = null;
        target.mOivUpdate = null;
        target.minvitationCode = null;
        target.mIvSetting = null;
        target.mMessage = null;
        target.mContactUs = null;
        target.mhelpCenter = null;

        // Dropping target after nulling every field releases the fragment and arms the
        // repeated-unbind check above.
        this.target = null;
    }
}
