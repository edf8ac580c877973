/*
 * Binds the five views of SetLoginPw1Activity by id after the base class binding: the two password
 * fields, their two visibility icons and the register button. unbind sets each of them back to
 * null.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity2_ViewBinding;

public class SetLoginPw1Activity_ViewBinding<T extends SetLoginPw1Activity> extends BaseActivity2_ViewBinding<T> {
    @UiThread
    public SetLoginPw1Activity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws if its id is missing from the layout or the view is not of the named
        // class, so the layout and the field types must stay in step.
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
        target.mEtPwd2 = Utils.findRequiredViewAsType(source, R.id.etPwd2, "field 'mEtPwd2'", EditText.class);
        target.mIvSeePwd = Utils.findRequiredViewAsType(source, R.id.ivSeePwd, "field 'mIvSeePwd'", ImageView.class);
        target.mIvSeePwd2 = Utils.findRequiredViewAsType(source, R.id.ivSeePwd2, "field 'mIvSeePwd2'", ImageView.class);
        target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'mBtnRegister'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local variable before super.unbind() runs, and the fields are
        // cleared through that local afterwards.
        T target = this.target;
        super.unbind();

        target.mEtPwd = null;
        target.mEtPwd2 = null;
        target.mIvSeePwd = null;
        target.mIvSeePwd2 = null;
        target.mBtnRegister = null;
    }
}
