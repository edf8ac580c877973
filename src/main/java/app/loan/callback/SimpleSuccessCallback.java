/*
 * One no-argument onSuccess hook, the same shape as SuccessCallback.
 */
package app.loan.callback;

public interface SimpleSuccessCallback {

    void onSuccess();
}
