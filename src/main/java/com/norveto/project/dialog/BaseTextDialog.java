/*
 * Builds a text dialog from the subclass's layout and binds the stored strings, picture and click
 * callbacks to its views. Each setter records its value and then calls initData. initData does
 * nothing until onCreate has found the views, so values given before show() are applied when the
 * dialog is first created, and values given later are applied at once.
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
 * Common part of the confirm and custom dialogs: a title, a message and a yes button, plus a no
 * button and a picture above the title where the layout has them (the picture shows once set).
 * Texts and picture may be set before or after the first show(); an empty title hides the title
 * line.
 */
public abstract class BaseTextDialog extends Dialog {

    public TextView titleTv;
    public TextView messageTv;
    public TextView yesTv;
    public TextView noTv;
    public ImageView imageView;
    public String titleStr;
    public String messageStr;
    public String yesStr;
    public String noStr;
    public int imgId;
    /**
     * Both listeners are read only when a click happens, so a listener set after show() still
     * takes effect; a null listener makes the click do nothing here.
     */
    public onYesOnclickListener yesOnclickListener;
    public onNoOnclickListener noOnclickListener;

    public BaseTextDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because findViewById searches only that
        // view. The layout must contain title, message and yes views, since these are used without
        // null checks.
        setContentView(getLayoutId());
        initView();
        // Runs after initView so that the views exist when the stored values are applied.
        initData();
    }

    public void initView() {
        titleTv = findViewById(R.id.title);
        messageTv = findViewById(R.id.message);
        yesTv = findViewById(R.id.yes);
        noTv = findViewById(R.id.no);
        imageView = findViewById(R.id.img);
        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        if (noTv != null) {
            noTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (noOnclickListener != null) {
                        noOnclickListener.onNoClick();
                    }
                }
            });
        }
    }

    public void initData() {
        // titleTv is null only before onCreate; until then the values wait in the fields.
        if (titleTv == null) {
            return;
        }
        titleTv.setText(titleStr);
        // A title that is null or empty, for example one never set, hides the title line.
        titleTv.setVisibility(titleStr == null || titleStr.isEmpty() ? View.GONE : View.VISIBLE);
        // A null message leaves whatever text the layout already holds.
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (yesStr != null) {
            yesTv.setText(yesStr);
        }
        if (noTv != null && noStr != null) {
            noTv.setText(noStr);
        }
        // An id of zero means no picture. The view is only ever made visible here, so setting zero
        // later leaves a picture that is already shown in place.
        if (imageView != null && imgId != 0) {
            imageView.setImageResource(imgId);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Because the argument is a String, a call with a String picks this overload over Dialog's
     * setTitle(CharSequence).
     */
    public void setTitle(String title) {
        titleStr = title;
        initData();
    }

    public void setMessage(String message) {
        messageStr = message;
        initData();
    }

    public void setImg(int imgId) {
        this.imgId = imgId;
        initData();
    }

    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        yesStr = str;
        yesOnclickListener = listener;
        initData();
    }

    public void setNoOnclickListener(String str, onNoOnclickListener listener) {
        noStr = str;
        noOnclickListener = listener;
        initData();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
