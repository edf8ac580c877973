// Stand-in for the device-fingerprint SDK's callback (SDK not served).
package cn.zenbedex.android.shell.inter;

public interface FMCallback {
    /** Called once, on a worker thread, with the device's black-box token. */
    void onEvent(String blackBox);
}
