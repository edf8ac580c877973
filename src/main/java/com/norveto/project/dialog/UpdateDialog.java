/*
 * Extends the base dialog with a "later" button that is hidden for forced updates, plus a progress
 * bar with a percentage label. The progress methods use views found in initView, so they may be
 * called only after show() has created the dialog.
 */
package com.norveto.project.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kd2.yo925.R;

/**
 * The update dialog (showUpdateDialog): release notes with "later" and "update" buttons. Once the
 * download starts the buttons give way to a progress bar. A forced update has no "later" button.
 */
public class UpdateDialog extends BaseTextDialog {

    public static final int TYPE_FORCED = 2;

    /**
     * Final and assigned before onCreate runs, so initView can read it.
     */
    public final int type;
    public View buttonsView;
    public ProgressBar progressBar;
    public TextView progressTv;

    public UpdateDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_dialog3_layout;
    }

    @Override
    public void initView() {
        super.initView();
        buttonsView = findViewById(R.id.ll_buttons);
        progressBar = findViewById(R.id.progress);
        progressTv = findViewById(R.id.progress_text);
        // Any type other than 2 keeps the no button visible.
        noTv.setVisibility(type == TYPE_FORCED ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the buttons while the download runs.
     */
    public void setButtonView() {
        buttonsView.setVisibility(View.GONE);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        progressTv.setVisibility(View.VISIBLE);
        setProgress(0);
    }

    public void setProgress(int percent) {
        progressBar.setProgress(percent);
        // The value is not clamped: 42 sets the bar to 42 and the text to "42%".
        progressTv.setText(percent + "%");
    }
}
