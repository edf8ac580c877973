/*
 * Hooks for a loaded bank list response and a delete result that carries no data.
 */
package app.loan.callback;

import com.norveto.project.model.response.BankListResponse;

public interface BankCardCallback {

    void loadBankCardInfoSuccess(BankListResponse response);

    void deleteBankSuccess();
}
