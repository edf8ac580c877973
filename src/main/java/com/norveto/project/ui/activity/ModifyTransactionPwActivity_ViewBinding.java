/*
 * Binds the activity's single next button to the layout by id on construction and clears it again
 * on unbind.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;

public class ModifyTransactionPwActivity_ViewBinding<T extends ModifyTransactionPwActivity> extends BaseActivity1_ViewBinding<T> {
    @UiThread
    public ModifyTransactionPwActivity_ViewBinding(T t, View source) {
        super(t, source);

        // Throws when the layout has no Button with this id, so the layout and the field must stay
        // in step.
        t.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
    }

    @Override
    public void unbind() {
        T t = target;
        super.unbind();

        t.mBtnNext = null;
    }
}
