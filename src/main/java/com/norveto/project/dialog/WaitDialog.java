/*
 * Shows a wait dialog that is not cancelled by touching outside it; a message given to setMessage
 * before the first show is copied into the message view when onCreate runs.
 */
package com.norveto.project.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.kd2.yo925.R;

public class WaitDialog extends Dialog {

    public TextView messageTv;
    public String messageStr;
    public int imgId;

    public WaitDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public void setMessage(String str) {
        messageStr = str;
    }

    public void setImg(int id) {
        imgId = id;
    }

    private void initView() {
        messageTv = findViewById(R.id.message);
    }

    /**
     * Runs only from onCreate, so a message set after the dialog was first shown never reaches the
     * view; a null message leaves the layout's own text.
     */
    private void initData() {
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wait_dialog_layout);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
    }
}
