/*
 * Hands the password from the input dialog of DetermineBorrowActivity to its presenter.
 */
package app.ui.listener;

import com.norveto.project.ui.activity.DetermineBorrowActivity;

import app.loan.core.widget.dialog.ActionCallback;

/**
 * Pay password entered on the loan confirmation screen: kept on the activity (WaitActivity gets it
 * later) and checked with the server; the answer comes back through DrawCashCallback.
 */
public class DetermineBorrowCallback implements ActionCallback.OnInputListener {

    public final DetermineBorrowActivity activity;

    public DetermineBorrowCallback(DetermineBorrowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputFinish(String password) {
        // Stored before the request starts, so it is already on the activity whatever the check
        // returns; the dialog is not closed here.
        activity.password = password;
        DetermineBorrowActivity.getPresenter(activity).checkPayPassword(password);
    }
}
