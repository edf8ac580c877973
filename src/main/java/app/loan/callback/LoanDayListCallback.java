/*
 * Single hook for a loan day list response, with the same signature as in DelayOrderCallback.
 */
package app.loan.callback;

import com.norveto.project.model.response.QueryLoanResponse;

public interface LoanDayListCallback {

    void queryLoanDayListSuccess(QueryLoanResponse response);
}
