/*
 * Single data-free hook for a register success.
 */
package app.loan.callback;

public interface RegisterCallback {

    void registerSuccess();
}
