package com.norveto.project.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.kd2.yo925.R;

/**
 * Two-button question with a picture above the title (showCustomDialog4).
 */
public class CustomDialog4 extends BaseTextDialog {

    public ImageView imageView;
    public int imageId;

    public CustomDialog4(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_dialog4_layout;
    }

    @Override
    public void initView() {
        super.initView();
        imageView = (ImageView) findViewById(R.id.img);
    }

    @Override
    public void initData() {
        super.initData();
        if (imageView != null && imageId != 0) {
            imageView.setImageResource(imageId);
        }
    }

    public void setImageView(int imageId) {
        this.imageId = imageId;
        initData();
    }
}
