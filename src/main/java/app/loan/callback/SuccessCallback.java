/*
 * One no-argument onSuccess hook, the same shape as SimpleSuccessCallback.
 */
package app.loan.callback;

public interface SuccessCallback {

    void onSuccess();
}
