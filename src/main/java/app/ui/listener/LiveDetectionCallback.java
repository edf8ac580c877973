/*
 * Receives the liveness SDK result on LiveDetectionActivity and turns it into either an upload
 * through the activity's presenter or a toast.
 */
package app.ui.listener;

import com.liveness.sdk.bridge.LivenessCallback;
import com.liveness.sdk.bridge.LivenessResult;
import com.liveness.sdk.bridge.ResultCodes;
import com.norveto.project.ui.activity.LiveDetectionActivity;

import app.util.ToastHelper;

/**
 * Liveness result for the credit application: a passed check uploads the captured face with the
 * KTP photo path (the activity then opens SetPaymentPwActivity); a failed check asks the user to
 * try again; a cancelled one says so. An uninitialised check is reported by the SDK's own screen.
 */
public class LiveDetectionCallback implements LivenessCallback {

    public final LiveDetectionActivity activity;

    public LiveDetectionCallback(LiveDetectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, LivenessResult result) {
        // A result that arrives while the activity is finishing is dropped, so nothing is uploaded
        // or toasted on a closing screen.
        if (activity.isFinishing()) {
            return;
        }
        // SUCCESS with a null result matches no branch and does nothing; ktpFilePath is read now,
        // so it must already be set.
        if (resultCode == ResultCodes.SUCCESS && result != null) {
            LiveDetectionActivity.getPresenter(activity).uploadIdentityImages(result.data, activity.ktpFilePath);
        } else if (resultCode == ResultCodes.LIVENESS_FAILED) {
            ToastHelper.showToast(activity, "Verifikasi wajah gagal, silakan coba lagi");
        } else if (resultCode == ResultCodes.USER_CANCELLED) {
            ToastHelper.showToast(activity, "Verifikasi wajah dibatalkan");
        }
    }
}
