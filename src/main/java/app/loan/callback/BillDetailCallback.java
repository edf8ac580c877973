/*
 * Hooks for a bill detail result and a delay order cancel result, both passed as response objects.
 */
package app.loan.callback;

import com.norveto.project.model.response.BaseResponse;
import com.norveto.project.model.response.BillDetailResponse;

public interface BillDetailCallback {

    void cancelDelayOrderSuccess(BaseResponse response);

    void queryBillDetailSuccess(BillDetailResponse response);
}
