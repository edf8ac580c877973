/*
 * Binds the card screen's three view fields to the layout by id, and nulls them again on unbind
 * after the parent binding has run.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;

public class CreditCardActivity_ViewBinding<T extends CreditCardActivity> extends BaseActivity2_ViewBinding<T> {

    @UiThread
    public CreditCardActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup fails at once if the id is missing from the layout or its view has another
        // type.
        target.mCardCamera = Utils.findRequiredViewAsType(source, R.id.card_camera, "field 'mCardCamera'", ImageView.class);
        target.mCardLl = Utils.findRequiredViewAsType(source, R.id.card_ll, "field 'mCardLl'", LinearLayout.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.mCardCamera = null;
        target.mCardLl = null;
        target.mBtnNext = null;
    }
}
