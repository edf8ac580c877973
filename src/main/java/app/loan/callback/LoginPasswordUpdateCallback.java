/*
 * Two data-free hooks for login password update and modify results.
 */
package app.loan.callback;

public interface LoginPasswordUpdateCallback {

    void updateLoginPwSuccess();

    void modifyLoginPasswordSuccess();

}
