/*
 * Connects the contact form's view fields to the inflated layout and disconnects them again. The
 * constructor looks up each of ten ids in source and assigns the view to the matching field of
 * target. unbind sets the same ten fields back to null after the parent binding has run.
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

public class ContactsActivity_ViewBinding<T extends ContactsActivity> extends BaseActivity1_ViewBinding<T> {

    @UiThread
    public ContactsActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails at once if an id is missing from the layout or its view has
        // another type, so layout ids and field types must stay in step.
        target.mRelations1 = Utils.findRequiredViewAsType(source, R.id.relations_1, "field 'mRelations1'", TextView.class);
        target.mName1 = Utils.findRequiredViewAsType(source, R.id.name_1, "field 'mName1'", EditText.class);
        target.mNumber1 = Utils.findRequiredViewAsType(source, R.id.number_1, "field 'mNumber1'", EditText.class);
        target.mNumber1Btn = Utils.findRequiredViewAsType(source, R.id.number_1_btn, "field 'mNumber1Btn'", TextView.class);
        target.mRelations2 = Utils.findRequiredViewAsType(source, R.id.relations_2, "field 'mRelations2'", TextView.class);
        target.mName2 = Utils.findRequiredViewAsType(source, R.id.name_2, "field 'mName2'", EditText.class);
        target.mNumber2 = Utils.findRequiredViewAsType(source, R.id.number_2, "field 'mNumber2'", EditText.class);
        target.mNumber2Btn = Utils.findRequiredViewAsType(source, R.id.number_2_btn, "field 'mNumber2Btn'", TextView.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
        target.mAlternateNumber = Utils.findRequiredViewAsType(source, R.id.alternate_number, "field 'mAlternateNumber'", EditText.class);
    }

    @Override
    public void unbind() {
        // target is held in a local before super.unbind, so the fields can still be cleared
        // whatever the parent does with its own reference.
        T target = this.target;
        super.unbind();
        target.mRelations1 = null;
        target.mName1 = null;
        target.mNumber1 = null;
        target.mNumber1Btn = null;
        target.mRelations2 = null;
        target.mName2 = null;
        target.mNumber2 = null;
        target.mNumber2Btn = null;
        target.mBtnNext = null;
        target.mAlternateNumber = null;
    }
}
