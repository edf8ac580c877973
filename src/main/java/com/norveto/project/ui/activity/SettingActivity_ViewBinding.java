/*
 * Binds only the language row of SettingActivity, which must be a LinearLayout with id llLanguage,
 * and clears it after the base has unbound.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends BaseActivity2_ViewBinding<T> {
    @UiThread
    public SettingActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mLlLanguage = Utils.findRequiredViewAsType(source, R.id.llLanguage, "field 'mLlLanguage'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Taken before super.unbind() so the field can still be nulled after the base has run.
        T target = this.target;
        super.unbind();

        target.mLlLanguage = null;
    }
}
