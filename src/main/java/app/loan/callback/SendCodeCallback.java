/*
 * Data-free hooks for a code send that succeeds or fails.
 */
package app.loan.callback;

public interface SendCodeCallback {

    void sendCodeSuccess();

    void sendCodeFail();
}
