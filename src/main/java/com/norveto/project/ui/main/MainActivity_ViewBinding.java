/*
 * Copies four views from the inflated layout into MainActivity's bound fields after the base
 * binding runs, and unbind clears those fields after the base unbind. Each lookup uses
 * findRequiredViewAsType, which throws an exception naming the field when the id is absent or the
 * view has another type.
 */
package com.norveto.project.ui.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;
import com.norveto.project.widget.CustomViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity1_ViewBinding<T> {
    @UiThread
    public MainActivity_ViewBinding(T t, View view) {
        super(t, view);

        t.mMainTab2Rb = Utils.findRequiredViewAsType(view, R.id.main_tab2_rb, "field 'mMainTab2Rb'", RadioButton.class);
        t.mMainTab3Rb = Utils.findRequiredViewAsType(view, R.id.main_tab3_rb, "field 'mMainTab3Rb'", RadioButton.class);
        t.mRadioGroup = Utils.findRequiredViewAsType(view, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        t.mVpContent = Utils.findRequiredViewAsType(view, R.id.vpContent, "field 'mVpContent'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind(), so the fields can still be cleared
        // after the base class has run.
        T t = target;

        super.unbind();

        t.mMainTab2Rb = null;
        t.mMainTab3Rb = null;
        t.mRadioGroup = null;
        t.mVpContent  = null;
    }
}
