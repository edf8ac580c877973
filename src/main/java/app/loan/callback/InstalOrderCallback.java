/*
 * Hooks that receive an InstalOrderResponse and a LoanAmountResponse respectively; the second
 * lacks a Success suffix.
 */
package app.loan.callback;

import com.norveto.project.model.response.InstalOrderResponse;
import com.norveto.project.model.response.LoanAmountResponse;

public interface InstalOrderCallback {

    void queryInstalOrderSuccess(InstalOrderResponse response);

    void loadLoanAmount(LoanAmountResponse loanAmountResponse);
}
