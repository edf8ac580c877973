package com.norveto.project.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.kd2.yo925.R;

/**
 * One-button notice with a picture above the title (showConfirmDialog3).
 */
public class ConfirmDialog3 extends BaseTextDialog {

    public ImageView imageView;
    public int imgId;

    public ConfirmDialog3(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.confirm_dialog3_layout;
    }

    @Override
    public void initView() {
        super.initView();
        imageView = (ImageView) findViewById(R.id.img);
    }

    @Override
    public void initData() {
        super.initData();
        if (imageView != null && imgId != 0) {
            imageView.setImageResource(imgId);
        }
    }

    public void setImg(int imgId) {
        this.imgId = imgId;
        initData();
    }
}
