/*
 * Defers the activity's low-version dialog as a Runnable, so it can be scheduled and run later.
 */
package app.ui.dialog;

import com.norveto.project.ui.base.MBaseActivity;

public class VersionLowRunnable implements Runnable {

    public final MBaseActivity activity;

    public VersionLowRunnable(MBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showVersionLowDialog();
    }
}
