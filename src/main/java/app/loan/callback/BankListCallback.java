/*
 * Hooks for a bank list result, a draw, and pay password checks.
 */
package app.loan.callback;

import com.norveto.project.model.response.BankListResponse;
import com.norveto.project.model.response.PassWordErrorResponse;

public interface BankListCallback {

    void queryBankListSuccess(BankListResponse response);

    void drawGivenTransSuccess();

    void checkPayPasswordSuccess();

    /**
     * Apart from the bank list result, this password error hook is the only one that carries data.
     */
    void passwordError(PassWordErrorResponse response);
}
