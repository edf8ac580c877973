// Stand-in for the liveness SDK's result callback (SDK not served).
package com.liveness.sdk.bridge;

public interface LivenessCallback {
    /** resultCode 0 is success (result carries the package); other codes come from ResultCodes. */
    void onResult(int resultCode, LivenessResult result);
}
