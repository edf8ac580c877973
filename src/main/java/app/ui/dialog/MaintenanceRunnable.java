/*
 * Wraps the activity's maintenance notice in a Runnable that can be posted or scheduled; when run,
 * it shows the note title and the system-maintenance text over dialogActivity.
 */
package app.ui.dialog;

import android.app.Activity;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.MBaseActivity;

import app.util.ResHelper;

public class MaintenanceRunnable implements Runnable {

    public final MBaseActivity activity;
    public final Activity dialogActivity;

    public MaintenanceRunnable(MBaseActivity activity, Activity dialogActivity) {
        this.activity = activity;
        this.dialogActivity = dialogActivity;
    }

    @Override
    public void run() {
        activity.showMaintenanceTip(dialogActivity, ResHelper.getString(R.string.note), activity.getString(R.string.system_maintenance));
    }
}
