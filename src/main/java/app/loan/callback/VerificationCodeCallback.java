/*
 * Five data-free hooks for register check, unregistered mobile, code check and code send results.
 */
package app.loan.callback;

public interface VerificationCodeCallback {

    void checkRegisterSuccess();

    void mobileUnregistered();

    void checkCodeSuccess();

    void sendCodeSuccess();

    void sendCodeFail();
}
