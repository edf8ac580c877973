/*
 * Single hook that delivers an auth status response to the implementer.
 */
package app.loan.callback;

import com.norveto.project.model.response.AuthStatusResponse;

public interface AuthStatusCallback {

    void checkAuthStatusSuccess(AuthStatusResponse response);

}
