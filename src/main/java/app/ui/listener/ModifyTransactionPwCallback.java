/*
 * Receives the liveness SDK result on ModifyTransactionPwActivity and starts the face comparison
 * through the activity's presenter.
 */
package app.ui.listener;

import com.liveness.sdk.bridge.LivenessCallback;
import com.liveness.sdk.bridge.LivenessResult;
import com.liveness.sdk.bridge.ResultCodes;
import com.norveto.project.ui.activity.ModifyTransactionPwActivity;

/**
 * Liveness result for the transaction-password reset: a passed check sends the captured face to
 * the face comparison; a failed check shows the activity's failure tip. A cancelled or
 * uninitialised check changes nothing.
 */
public class ModifyTransactionPwCallback implements LivenessCallback {

    public final ModifyTransactionPwActivity activity;

    public ModifyTransactionPwCallback(ModifyTransactionPwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, LivenessResult result) {
        // Results for a finishing activity are ignored, so no comparison starts and no dialog
        // opens on a closing screen.
        if (activity.isFinishing()) {
            return;
        }
        // A null result with SUCCESS falls through every branch, so nothing is shown.
        if (resultCode == ResultCodes.SUCCESS && result != null) {
            ModifyTransactionPwActivity.getPresenter(activity).startFaceComparison(result.data);
        } else if (resultCode == ResultCodes.LIVENESS_FAILED) {
            activity.showTipDialog();
        }
    }
}
