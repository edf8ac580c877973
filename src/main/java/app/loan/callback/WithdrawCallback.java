/*
 * Hooks for a draw cash apply and a PDF path query, plus a password error carrying a
 * PassWordErrorResponse.
 */
package app.loan.callback;

import com.norveto.project.model.response.PassWordErrorResponse;

public interface WithdrawCallback {

    void drawCashApplyTransSuccess();

    void queryPdfFilePathSuccess();

    void passwordError(PassWordErrorResponse response);
}
