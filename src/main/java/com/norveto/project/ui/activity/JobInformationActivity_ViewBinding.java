/*
 * Binds the eight form views of JobInformationActivity to its public fields by id, after the base
 * binding has run. unbind clears them again. findRequiredViewAsType fails with the quoted field
 * name if a view is missing or has a different type, so each id must exist in the layout with a
 * matching class.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;

public class JobInformationActivity_ViewBinding<T extends JobInformationActivity>
        extends BaseActivity1_ViewBinding<T> {
    @UiThread
    public JobInformationActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'",
                Button.class);
        target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name,
                "field 'mEtCompanyName'", EditText.class);
        target.mEtCompanyPhone = Utils.findRequiredViewAsType(source, R.id.et_company_phone,
                "field 'mEtCompanyPhone'", EditText.class);
        target.mEtIndustry = Utils.findRequiredViewAsType(source, R.id.et_industry,
                "field 'mEtIndustry'", TextView.class);
        target.mEtCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address,
                "field 'mEtCompanyAddress'", TextView.class);
        target.mEtDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_detailed_address,
                "field 'mEtDetailedAddress'", EditText.class);
        target.mEtSalary = Utils.findRequiredViewAsType(source, R.id.et_salary, "field 'mEtSalary'",
                TextView.class);
        target.mEtPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'mEtPosition'",
                TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind, since the base unbind may clear this.target, and
        // the fields are nulled afterwards.
        T target = this.target;

        super.unbind();

        // Clearing the fields drops the activity's references to the views. Any use after unbind
        // sees null.
        target.mBtnNext = null;
        target.mEtCompanyName = null;
        target.mEtCompanyPhone = null;
        target.mEtIndustry = null;
        target.mEtCompanyAddress = null;
        target.mEtDetailedAddress = null;
        target.mEtSalary = null;
        target.mEtPosition = null;
    }
}
