/*
 * Shows an image and three lines of text in the MyDialog style, with a close image as its only
 * wired control. onCreate binds the views and then copies in the image id and the three strings
 * stored by setContent. The close image calls the yes listener, read at click time. The dialog
 * never dismisses itself, so that listener has to, and with none set the close image does nothing.
 */
package com.norveto.project.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kd2.yo925.R;

/**
 * The image and all three texts are set together through setContent before the first show(). They are
 * read once in onCreate.
 */
public class TipDialog3 extends Dialog {
    public TextView TvText1;
    public TextView TvText2;
    public TextView TvText3;

    public ImageView ivTip;
    public String mstr1;
    public String mstr2;
    public String mstr3;
    public int imgId;
    public onYesOnclickListener yesOnclickListener;

    public TipDialog3(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tip_dialog3_layout);
        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Id 0 skips this call and keeps the layout's image.
        if (imgId != 0) {
            ivTip.setImageResource(imgId);
        }

        // Unlike the image, the texts have no null check. A null string is passed to setText as
        // is, and the TextView then shows no text.
        TvText1.setText(mstr1);
        TvText2.setText(mstr2);
        TvText3.setText(mstr3);
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        ivTip = findViewById(R.id.tips_img);
        TvText1 = findViewById(R.id.tv_text1);
        TvText2 = findViewById(R.id.tv_text2);
        TvText3 = findViewById(R.id.tv_text3);

        // Back and outside touch may still close the dialog, but only this click reaches
        // yesOnclickListener.
        findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }


    public void setContent(int imgId,String mstr1,String mstr2,String mstr3) {
        this.imgId = imgId;
        this.mstr1 = mstr1;
        this.mstr2 = mstr2;
        this.mstr3 = mstr3;
    }

    public void setYesOnclickListener(onYesOnclickListener listener) {
        this.yesOnclickListener = listener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

}
