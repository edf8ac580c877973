/*
 * Success and failure both receive a CheckLoginPwResponse, so failure details come in the same
 * type.
 */
package app.loan.callback;

import com.norveto.project.model.response.CheckLoginPwResponse;

public interface LoginPasswordCallback {

    void checkLoginPasswordSuccess(CheckLoginPwResponse response);

    void checkLoginPasswordFail(CheckLoginPwResponse response);
}
