/*
 * Hands the password from the input dialog of WithdrawActivity to its presenter.
 */
package app.ui.listener;

import com.norveto.project.ui.activity.WithdrawActivity;

import app.loan.core.widget.dialog.ActionCallback;

/**
 * Pay password entered on the withdrawal screen: kept on the activity for drawGivenTrans and
 * checked with the server; the answer comes back through the activity's BankListCallback.
 */
public class WithdrawCallback implements ActionCallback.OnInputListener {

    public final WithdrawActivity activity;

    public WithdrawCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputFinish(String password) {
        // Unlike ExtensionCallback, this does not dismiss the input dialog; the value is stored
        // before the request, so it is in place when the answer arrives.
        activity.payPassword = password;
        WithdrawActivity.getPresenter(activity).checkPayPassword(password);
    }
}
