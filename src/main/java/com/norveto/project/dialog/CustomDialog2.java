/*
 * Gives BaseTextDialog the custom_dialog2_layout; the base class binds the texts and both click
 * callbacks.
 */
package com.norveto.project.dialog;

import android.content.Context;

import com.kd2.yo925.R;

/**
 * Two-button question, the buttons stacked with the yes button on top (showCustomDialog2).
 */
public class CustomDialog2 extends BaseTextDialog {

    public CustomDialog2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_dialog2_layout;
    }
}
