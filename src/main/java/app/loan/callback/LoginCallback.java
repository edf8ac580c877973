/*
 * Login hooks: success gets a LoginResponse and the register check a CheckPhoneResponse, while
 * logout and password error carry nothing.
 */
package app.loan.callback;

import com.norveto.project.model.response.CheckPhoneResponse;
import com.norveto.project.model.response.LoginResponse;

public interface LoginCallback {

    void onSuccess(LoginResponse loginResponse);

    void onLoginOut();

    void onPasswordError();

    void checkRegister(CheckPhoneResponse response);
}
