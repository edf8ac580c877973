/*
 * Binds the seven views of SetLoginPw2Activity by id after the BaseActivity1 binding: two password
 * fields, two visibility icons, two underline views and the submit button. unbind sets each of
 * them back to null.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;

public class SetLoginPw2Activity_ViewBinding<T extends SetLoginPw2Activity> extends BaseActivity1_ViewBinding<T> {
    @UiThread
    public SetLoginPw2Activity_ViewBinding(T target, View source) {
        super(target, source);

        // Throws if the layout lacks this id or the view is not an EditText, so the layout and the
        // field types must match.
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
        target.mIvSeePwd = Utils.findRequiredViewAsType(source, R.id.ivSeePwd, "field 'mIvSeePwd'", ImageView.class);
        // The underline fields are declared as plain View, so findRequiredView only checks that
        // the id exists, without a class check.
        target.mVLinePwd = Utils.findRequiredView(source, R.id.vLinePwd, "field 'mVLinePwd'");
        target.mEtPwd2 = Utils.findRequiredViewAsType(source, R.id.etPwd2, "field 'mEtPwd2'", EditText.class);
        target.mIvSeePwd2 = Utils.findRequiredViewAsType(source, R.id.ivSeePwd2, "field 'mIvSeePwd2'", ImageView.class);
        target.mVLinePwd2 = Utils.findRequiredView(source, R.id.vLinePwd2, "field 'mVLinePwd2'");
        target.mBtnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'mBtnRegister'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local variable before super.unbind() runs, and all seven fields
        // are cleared through that local afterwards.
        T target = this.target;
        super.unbind();

        target.mEtPwd = null;
        target.mIvSeePwd = null;
        target.mVLinePwd = null;
        target.mEtPwd2 = null;
        target.mIvSeePwd2 = null;
        target.mVLinePwd2 = null;
        target.mBtnRegister = null;
    }
}
