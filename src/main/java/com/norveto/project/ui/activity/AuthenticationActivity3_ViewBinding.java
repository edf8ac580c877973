/*
 * Binds the activity's ten view fields for Butter Knife. The constructor looks up each view in the
 * source by id, checks its type and stores it in the matching public field of the target. unbind
 * reverses this by clearing the same ten fields after the base binding is released.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;

public class AuthenticationActivity3_ViewBinding<T extends AuthenticationActivity3> extends BaseActivity2_ViewBinding<T> {

    @UiThread
    public AuthenticationActivity3_ViewBinding(T target, View source) {
        super(target, source);

        // Every lookup is required: a missing id or a view of another type makes construction
        // fail, and the error message carries the quoted field name.
        target.mEtEducation = Utils.findRequiredViewAsType(source, R.id.et_education, "field 'mEtEducation'", TextView.class);
        target.mAlMarriage = Utils.findRequiredViewAsType(source, R.id.al_marriage, "field 'mAlMarriage'", TextView.class);
        target.mAlAddressArea = Utils.findRequiredViewAsType(source, R.id.al_address_area, "field 'mAlAddressArea'", TextView.class);
        target.mEtDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'mEtDetailedAddress'", EditText.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
        target.mCbServiceAgreement = Utils.findRequiredViewAsType(source, R.id.cb_service_agreement, "field 'mCbServiceAgreement'", CheckBox.class);
        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
        target.mServiceAgreement = Utils.findRequiredViewAsType(source, R.id.service_agreement, "field 'mServiceAgreement'", TextView.class);
        target.mLoanuse = Utils.findRequiredViewAsType(source, R.id.loanuse_ll, "field 'mLoanuse'", LinearLayout.class);
        target.mEtLoanuse = Utils.findRequiredViewAsType(source, R.id.et_loanuse, "field 'mEtLoanuse'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind() runs, so the clearing below does not
        // depend on what the superclass does with its own field.
        T target = this.target;
        super.unbind();

        // After unbinding, any listener in the activity that reads these fields sees null.
        target.mEtEducation = null;
        target.mAlMarriage = null;
        target.mAlAddressArea = null;
        target.mEtDetailedAddress = null;
        target.mBtnNext = null;
        target.mCbServiceAgreement = null;
        target.mEtEmail = null;
        target.mServiceAgreement = null;
        target.mLoanuse = null;
        target.mEtLoanuse = null;
    }
}
