/*
 * Two data-free hooks for pay password modify results.
 */
package app.loan.callback;

public interface PayPasswordModifyCallback {

    void modifyPayPasswordByforgetSuccess();

    void modifyPayPasswordSuccess();

}
