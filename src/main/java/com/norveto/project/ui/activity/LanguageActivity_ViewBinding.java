/*
 * Binds the three language checkboxes of LanguageActivity by id after the base binding runs, and
 * clears them on unbind. A missing view, or one of another type, makes the lookup fail and names
 * the field.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;

public class LanguageActivity_ViewBinding<T extends LanguageActivity>
        extends BaseActivity2_ViewBinding<T> {
    @UiThread
    public LanguageActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mCbCN = Utils.findRequiredViewAsType(source, R.id.cbCN, "field 'mCbCN'",
                CheckBox.class);
        target.mCbEN = Utils.findRequiredViewAsType(source, R.id.cbEN, "field 'mCbEN'",
                CheckBox.class);
        target.mCbID = Utils.findRequiredViewAsType(source, R.id.cbID, "field 'mCbID'",
                CheckBox.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind, since the base unbind may clear this.target.
        T target = this.target;

        super.unbind();

        target.mCbCN = null;
        target.mCbEN = null;
        target.mCbID = null;
    }
}
