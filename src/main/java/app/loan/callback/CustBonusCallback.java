/*
 * Hooks for a customer bonus response and an auth status response, the latter matching
 * AuthStatusCallback's signature.
 */
package app.loan.callback;

import com.norveto.project.model.response.AuthStatusResponse;
import com.norveto.project.model.response.QueryCusBonusResponse;

public interface CustBonusCallback {

    void queryCustBonusSuccess(QueryCusBonusResponse response);

    void checkAuthStatusSuccess(AuthStatusResponse response);

}
