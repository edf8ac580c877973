/*
 * Single data-free hook for a customer information submit result.
 */
package app.loan.callback;

public interface CustInfoSubmitCallback {

    void submitCustInformationSuccess();

}
