// Stand-in for the liveness SDK's result codes (SDK not served).
package com.liveness.sdk.bridge;

public final class ResultCodes {
    public static final int SUCCESS = 0;
    public static final int LIVENESS_FAILED = 1;
    public static final int INITIALIZE_FAILED = 2;
    public static final int USER_CANCELLED = 3;

    private ResultCodes() {
    }

    /** Maps an SDK event (1 liveness failed, 2 initialisation failed, 3 back pressed) to its result code. */
    public static int toCode(int event) {
        switch (event) {
            case 1:
                return LIVENESS_FAILED;
            case 2:
                return INITIALIZE_FAILED;
            case 3:
                return USER_CANCELLED;
            default:
                throw new IllegalArgumentException("Unknown liveness event " + event);
        }
    }
}
