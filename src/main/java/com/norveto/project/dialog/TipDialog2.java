/*
 * Shows a message, an optional image, an ok button and a close image in the MyDialog style.
 * Setters only store values, and onCreate binds the views and copies the message and image in
 * once, so those must be set before the first show(). Both buttons forward to a single yes
 * listener that is read at click time, so it may be set before or after show().
 */
package com.norveto.project.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kd2.yo925.R;

public class TipDialog2 extends Dialog {
    public TextView messageTv;
    public TextView mOk;
    public ImageView ivTip;
    public String messageStr;
    public int imgId;
    public onYesOnclickListener yesOnclickListener;

    public TipDialog2(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tip_dialog2_layout);
        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        // Id 0 skips this call, so the layout's own image stays.
        if (imgId != 0) {
            ivTip.setImageResource(imgId);
        }
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        ivTip = findViewById(R.id.iv_tip);
        messageTv = findViewById(R.id.message);
        mOk = findViewById(R.id.ok);
        // Ok and close behave the same. The dialog never dismisses itself, so the listener must do
        // it, as showTipDialog2's does, and with no listener both buttons do nothing.
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
                }
        });
        findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }


    public void setImg(int imgId) {
        this.imgId = imgId;
    }

    public void setMessage(String message) {
        this.messageStr = message;
    }

    public void setYesOnclickListener(onYesOnclickListener listener) {
        this.yesOnclickListener = listener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

}
