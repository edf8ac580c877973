/*
 * Single hook that receives an UnPayOrderResponse for the unpaid order query.
 */
package app.loan.callback;

import com.norveto.project.model.response.UnPayOrderResponse;

public interface UnpaidOrderCallback {

    void queryUnPayOrderSuccess(UnPayOrderResponse response);
}
