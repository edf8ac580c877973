package app.loan.callback;

import com.norveto.project.model.response.BankListResponse;

public interface BankCardCallback {

    /**
     * Implementers must match this exact spelling, including the casing.
     */
    void loadBankCardInfoonSuccess(BankListResponse response);

    void deleteBankSuccess();
}
