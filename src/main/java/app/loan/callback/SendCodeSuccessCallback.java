/*
 * Success-only form of SendCodeCallback, with no failure hook.
 */
package app.loan.callback;

public interface SendCodeSuccessCallback {

    void sendCodeSuccess();
}
