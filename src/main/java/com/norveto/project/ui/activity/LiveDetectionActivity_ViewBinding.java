/*
 * Binds the next button of LiveDetectionActivity by id after the base binding runs, and clears it
 * on unbind. The lookup fails, naming the field, if the view is missing or is not a Button.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;

public class LiveDetectionActivity_ViewBinding<T extends LiveDetectionActivity>
        extends BaseActivity2_ViewBinding<T> {
    @UiThread
    public LiveDetectionActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'",
                Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.mBtnNext = null;
    }
}
