/*
 * Gives BaseTextDialog the custom_dialog1_layout; its no button gets the listener passed to
 * setNoOnclickListener.
 */
package com.norveto.project.dialog;

import android.content.Context;

import com.kd2.yo925.R;

/**
 * Two-button question, the buttons side by side (showCustomDialog).
 */
public class CustomDialog1 extends BaseTextDialog {

    public CustomDialog1(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_dialog1_layout;
    }
}
