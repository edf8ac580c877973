/*
 * Shows an image and a message in the MyDialog style. setImg and setMessage only store values, and
 * onCreate binds the views and copies them in once, so both must be set before the first show(). A
 * null message or an image id of 0 keeps the layout's own content.
 */
package com.norveto.project.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.kd2.yo925.R;

public class TipDialog extends Dialog {
	public TextView messageTv;
	public ImageView ivTip;
	public String messageStr;
	public int imgId;
	
    public TipDialog(Context context) {
	    super(context, R.style.MyDialog);
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tip_dialog_layout);
		// onCreate runs at the first show(), after showTipDialog's
		// setCanceledOnTouchOutside(true), so this false wins and outside touches don't cancel the
		// tip.
		setCanceledOnTouchOutside(false);
    	initView();
    	initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		if(messageStr != null){
			messageTv.setText(messageStr);
		}
		if(imgId != 0 ){
			ivTip.setImageResource(imgId);
		}
    }
	
	/**
	 * 初始化界面控件
	 */
	private void initView() {
		ivTip = findViewById(R.id.iv_tip);
		messageTv = findViewById(R.id.message);
    }

	public void setImg(int imgId) {
		this.imgId = imgId;
	}

	public void setMessage(String message) {
		this.messageStr = message;
	}


}
