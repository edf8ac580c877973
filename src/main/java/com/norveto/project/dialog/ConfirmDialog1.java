/*
 * Gives BaseTextDialog the confirm_dialog1_layout; the base class handles all texts, the picture
 * and the button clicks.
 */
package com.norveto.project.dialog;

import android.content.Context;

import com.kd2.yo925.R;

/**
 * One-button notice with a full-width button (showConfirmDialog).
 */
public class ConfirmDialog1 extends BaseTextDialog {

    public ConfirmDialog1(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.confirm_dialog1_layout;
    }
}
