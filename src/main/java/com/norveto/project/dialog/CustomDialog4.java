/*
 * Uses the same custom_dialog2_layout as CustomDialog2 and adds setImageView as another name for
 * setImg.
 */
package com.norveto.project.dialog;

import android.content.Context;

import com.kd2.yo925.R;

/**
 * CustomDialog2's question with a picture above the title (showCustomDialog4).
 */
public class CustomDialog4 extends BaseTextDialog {

    public CustomDialog4(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_dialog2_layout;
    }

    /**
     * Like setImg, this works both before and after show().
     */
    public void setImageView(int imageId) {
        setImg(imageId);
    }
}
