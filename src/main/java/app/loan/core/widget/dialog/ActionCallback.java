package app.loan.core.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.kd2.yo925.R;

import app.util.ToastHelper;

/**
 * Pay-password input dialog. setCallback and show both open it; the confirm button closes it and
 * hands the six-digit password to the callback, the cancel button only closes it.
 */
public class ActionCallback {

    public static final int PASSWORD_LENGTH = 6;

    public final Activity activity;
    public Dialog dialog;
    public EditText passwordInput;
    public OnInputListener callback;

    public ActionCallback(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(OnInputListener callback) {
        show(callback);
    }

    public void show(OnInputListener callback) {
        this.callback = callback;
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(activity, R.style.MyDialog);
            dialog.setContentView(R.layout.pay_password_dialog_layout);
            dialog.setCanceledOnTouchOutside(false);
            passwordInput = (EditText) dialog.findViewById(R.id.et_pay_password);
            dialog.findViewById(R.id.tv_pay_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            dialog.findViewById(R.id.tv_pay_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirm();
                }
            });
        }
        passwordInput.setText("");
        dialog.show();
    }

    public final void confirm() {
        String password = passwordInput.getText().toString();
        if (password.length() != PASSWORD_LENGTH) {
            ToastHelper.showToast(activity, "Masukkan 6 digit kata sandi pembayaran");
            return;
        }
        dismiss();
        if (callback != null) {
            callback.onInputFinish(password);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Receives the entered pay password (plain digits; the screens hash it before sending).
     */
    public interface OnInputListener {
        void onInputFinish(String password);
    }
}
