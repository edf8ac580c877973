/*
 * Connects the activity's view fields to the inflated layout. The constructor looks up each view
 * by id and assigns it, and unbind clears the same five fields.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;
import com.norveto.project.widget.CodeView;

public class ModifyLoginPwActivity_ViewBinding<T extends ModifyLoginPwActivity> extends BaseActivity1_ViewBinding<T> {

    @UiThread
    public ModifyLoginPwActivity_ViewBinding(T t, View source) {
        super(t, source);
        // findRequiredViewAsType throws when a view is missing or has another type, naming the
        // field in its message.
        t.mCodeview = Utils.findRequiredViewAsType(source, R.id.codeview, "field 'mCodeview'", CodeView.class);
        t.mSendCode = Utils.findRequiredViewAsType(source, R.id.btnSendCode, "field 'mSendCode'", Button.class);
        t.mBtnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'mBtnContinue'", Button.class);
        t.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
        t.mVLinePhone = Utils.findRequiredView(source, R.id.vLinePhone, "field 'mVLinePhone'");
    }

    @Override
    public void unbind() {
        // t keeps the target for the clearing below, whatever super.unbind() does with target.
        T t = target;

        super.unbind();

        t.mCodeview = null;
        t.mSendCode = null;
        t.mBtnContinue = null;
        t.mEtPhone = null;
        t.mVLinePhone = null;

    }
}
