/*
 * Single hook that receives a ReimbursementBillResponse for transaction records.
 */
package app.loan.callback;

import com.norveto.project.model.response.ReimbursementBillResponse;

public interface TransactionRecordCallback {

    void getTransactionRecordSuccess(ReimbursementBillResponse response);
}
