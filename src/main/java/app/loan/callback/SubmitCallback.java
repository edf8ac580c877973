/*
 * Single data-free hook for a submit result.
 */
package app.loan.callback;

public interface SubmitCallback {

    void submitSuccess();

}
