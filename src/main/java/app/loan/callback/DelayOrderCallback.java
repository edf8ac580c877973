/*
 * Hooks for a delay order flow: order info and the loan day list arrive as responses, and
 * confirmation carries nothing.
 */
package app.loan.callback;

import com.norveto.project.model.response.DelayOrderResponse;
import com.norveto.project.model.response.PassWordErrorResponse;
import com.norveto.project.model.response.QueryLoanResponse;

public interface DelayOrderCallback {

    void queryDelayOrderInfoSuccess(DelayOrderResponse response);

    void queryLoanDayListSuccess(QueryLoanResponse response);

    void confirmDelayOrderSuccess();

    void checkPayPasswordSuccess();

    /**
     * Pay password failure is the only password hook with data, a PassWordErrorResponse.
     */
    void checkPayPasswordFail(PassWordErrorResponse response);
}
