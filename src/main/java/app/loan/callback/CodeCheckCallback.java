/*
 * Hooks for code check and code send results; none of them carry data.
 */
package app.loan.callback;

public interface CodeCheckCallback {

    void checkCodeSuccess();

    void sendCodeSuccess();

    void sendCodeFail();
}
