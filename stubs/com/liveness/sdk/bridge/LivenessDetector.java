// Stand-in for the liveness SDK's manager (OctopusLivenessManager, not served): opens the SDK's
// detection screen and keeps the callback that screen reports to.
package com.liveness.sdk.bridge;

import android.app.Activity;
import android.content.Intent;

public class LivenessDetector {
    private static final LivenessDetector INSTANCE = new LivenessDetector();
    /** Read by the detection screen when it finishes. */
    public LivenessCallback callback;

    public static LivenessDetector getInstance() {
        return INSTANCE;
    }

    public void startDetection(Activity activity, LivenessCallback callback) {
        this.callback = callback;
        Intent intent = new Intent();
        intent.setClassName(activity, "cn.zenbedex.android.liveness.LivenessDetectActivity");
        activity.startActivity(intent);
    }
}
