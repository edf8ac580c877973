/*
 * Hands the password from the input dialog of ExtensionActivity to its presenter.
 */
package app.ui.listener;

import com.norveto.project.ui.activity.ExtensionActivity;

import app.loan.core.widget.dialog.ActionCallback;

/**
 * Pay password entered on the extension screen: the dialog is closed, the password kept on the
 * activity (confirmDelayOrder sends it) and checked with the server through DelayOrderCallback.
 */
public class ExtensionCallback implements ActionCallback.OnInputListener {

    public final ExtensionActivity activity;
    public final ActionCallback dialog;

    public ExtensionCallback(ExtensionActivity activity, ActionCallback dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onInputFinish(String password) {
        // Closed first, so the dialog is gone before the check starts and whatever the server
        // answers.
        dialog.dismiss();
        // Kept even if the check fails, until the next input overwrites it.
        activity.payPassword = password;
        activity.presenter.checkPayPassword(password);
    }
}
