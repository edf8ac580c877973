/*
 * Ties a RequestDialogHelper to an activity and adds no requests or fields of its own.
 */
package app.presenter;

import com.norveto.project.ui.base.MBaseActivity;

import app.loan.callback.NullCallback;
import app.ui.dialog.RequestDialogHelper;

public class PlaceholderPresenter extends RequestDialogHelper {

    public PlaceholderPresenter(MBaseActivity activity, NullCallback view) {
        super(activity);
    }

}
