/*
 * Base class for the presenters, holding the activity they act on and the single wait dialog they
 * show during requests. showLoading replaces any open dialog with a new one that can't be
 * cancelled. dismissLoading closes it and clears the field, so repeat calls do nothing.
 * handleError turns a request failure into a short message and closes the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;

import com.kd2.yo925.R;
import com.norveto.project.dialog.WaitDialog;
import com.norveto.project.ui.base.MBaseActivity;

import app.util.ActivityUtil;
import app.util.ResHelper;

public class RequestDialogHelper {

    public MBaseActivity activity;
    public WaitDialog dialog;

    public RequestDialogHelper(MBaseActivity activity) {
        this.activity = activity;
    }

    public void handleError(Throwable t) {
        // When the activity is no longer alive no message is shown, but the dialog is still
        // dismissed below.
        if (ActivityUtil.isAlive(activity)) {
            if (t != null) {
                if (t.getLocalizedMessage() != null) {
                    // An empty message, or one containing "to connect", "timed out" or "nginx",
                    // gets the generic connection-failed text; for example, a message ending in
                    // "timed out" shows connection_failed, not the raw text. A message matching
                    // the next literal gets the data-error text, and any other message is shown as
                    // it is.
                    if (t.getLocalizedMessage().equals("")||t.getLocalizedMessage().isEmpty()||t.getLocalizedMessage().toString().contains("to connect")||t.getLocalizedMessage().toString().contains("timed out")||t.getLocalizedMessage().toString().contains("nginx")) {
                        ResHelper.showMessage(activity.getString(R.string.connection_failed));
                    }else if (t.getLocalizedMessage().toString().contains("alibaba")){
                        ResHelper.showMessage(activity.getString(R.string.data_error));
                    }
                    else {
                        ResHelper.showMessage(t.getLocalizedMessage());
                    }
                } else {
                    ResHelper.showMessage(activity.getString(R.string.connection_failed));
                }
            }else {
                ResHelper.showMessage(activity.getString(R.string.connection_failed));
            }
        }
        dismissLoading();
    }

    public Dialog showLoading(String message) {
        dismissLoading();
        dialog = new WaitDialog(activity);
        dialog.setMessage(message);
        // Neither back nor a touch outside closes it, so within these classes it goes away only
        // through dismissLoading.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
