/*
 * Gives BaseTextDialog the confirm_dialog2_layout; the base class binds the title, message and yes
 * button, and also the no button and picture wherever the layout has them.
 */
package com.norveto.project.dialog;

import android.content.Context;

import com.kd2.yo925.R;

/**
 * One-button notice with a light text button, closable by back or an outside tap (showConfirmDialog2).
 */
public class ConfirmDialog2 extends BaseTextDialog {

    public ConfirmDialog2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.confirm_dialog2_layout;
    }
}
