/*
 * Binds the five views of the password-check screen to the activity's fields after the base
 * binding runs, and nulls those fields on unbind. Each id must exist in the layout, or the
 * required lookup fails.
 */
package com.norveto.project.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.BaseActivity1_ViewBinding;

public class CheckLoginPwActivity_ViewBinding<T extends CheckLoginPwActivity> extends BaseActivity1_ViewBinding<T> {

    @UiThread
    public CheckLoginPwActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mEtOldPw = Utils.findRequiredViewAsType(source, R.id.etOldPw, "field 'mEtOldPw'", EditText.class);
        target.mIvSeeOldPw = Utils.findRequiredViewAsType(source, R.id.ivSeeOldPw, "field 'mIvSeeOldPw'", ImageView.class);
        // Bound as a plain View because only its background color is changed.
        target.mVLinePwd2 = Utils.findRequiredView(source, R.id.vLinePwd2, "field 'mVLinePwd2'");
        target.mBtnNextStep = Utils.findRequiredViewAsType(source, R.id.btnNextStep, "field 'mBtnNextStep'", Button.class);
        target.mForgetPassword = Utils.findRequiredViewAsType(source, R.id.forgetpassword, "field 'mForgetPassword'", TextView.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the fields below are cleared on the same target.
        CheckLoginPwActivity target = this.target;

        super.unbind();

        target.mEtOldPw = null;
        target.mIvSeeOldPw = null;
        target.mVLinePwd2 = null;
        target.mBtnNextStep = null;
        target.mForgetPassword = null;
    }
}
