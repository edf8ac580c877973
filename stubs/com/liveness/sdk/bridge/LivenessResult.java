// Stand-in for the liveness SDK's result bean (SDK not served).
package com.liveness.sdk.bridge;

public class LivenessResult {
    /** Base64 (NO_WRAP) of the verification package: the JPEG of the frame the check passed on. */
    public String data;
}
