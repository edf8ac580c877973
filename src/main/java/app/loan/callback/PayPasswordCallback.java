/*
 * Single data-free hook for a pay password check success.
 */
package app.loan.callback;

public interface PayPasswordCallback {

    void checkPayPasswordSuccess();
}
