package app.loan.callback;

import com.norveto.project.model.response.BankListResponse;

public interface BankCardCallback {

    /**
     * Implementers must match this exact spelling, including the casing.
     */
    void loadBankCardInfoSuccess(BankListResponse response);

    void deleteBankSuccess();
}
