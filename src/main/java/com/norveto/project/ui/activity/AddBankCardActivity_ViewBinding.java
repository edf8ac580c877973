/*
 * Extends the base binding by looking up the bank-card form's views by id into
 * AddBankCardActivity's fields, and setting them back to null on unbind.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;

public class AddBankCardActivity_ViewBinding<T extends AddBankCardActivity> extends BaseActivity2_ViewBinding<T> {
    @UiThread
    public AddBankCardActivity_ViewBinding(T target, View source) {
        // The base class binds its own views first and keeps the target that unbind reads.
        super(target, source);

        // Each lookup throws if its id is missing from the layout or the view has another type.
        target.mCbServiceAgreement = Utils.findRequiredViewAsType(source, R.id.cb_service_agreement, "field 'mCbServiceAgreement'", CheckBox.class);
        target.mEtaccountName = Utils.findRequiredViewAsType(source, R.id.etaccount_name, "field 'mEtaccountName'", TextView.class);
        target.mEtbankAccount = Utils.findRequiredViewAsType(source, R.id.etbank_account, "field 'mEtbankAccount'", EditText.class);
        target.mEtOpenBank = Utils.findRequiredViewAsType(source, R.id.et_open_bank, "field 'mEtOpenBank'", TextView.class);
        target.mBankIcon = Utils.findRequiredViewAsType(source, R.id.bank_icon, "field 'mBankIcon'", ImageView.class);
        target.mServiceAgreement = Utils.findRequiredViewAsType(source, R.id.service_agreement, "field 'mServiceAgreement'", TextView.class);
        target.mBtnOK = Utils.findRequiredViewAsType(source, R.id.btnOK, "field 'mBtnOK'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind() so this local still holds it while the fields
        // below are cleared.
        T target = this.target;
        super.unbind();

        // Setting the fields to null releases the views, so the activity no longer references them
        // after unbinding.
        target.mCbServiceAgreement = null;
        target.mEtaccountName = null;
        target.mEtbankAccount = null;
        target.mEtOpenBank = null;
        target.mBankIcon = null;
        target.mServiceAgreement = null;
        target.mBtnOK = null;
    }
}
