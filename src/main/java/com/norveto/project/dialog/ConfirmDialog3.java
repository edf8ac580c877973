/*
 * Inflates the same confirm_dialog1_layout as ConfirmDialog1; a picture appears only after setImg
 * receives a nonzero id and the layout contains an img view.
 */
package com.norveto.project.dialog;

import android.content.Context;

import com.kd2.yo925.R;

/**
 * ConfirmDialog1's notice with a picture above the title (showConfirmDialog3).
 */
public class ConfirmDialog3 extends BaseTextDialog {

    public ConfirmDialog3(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.confirm_dialog1_layout;
    }
}
