/*
 * Single hook that receives a borrowing detail response.
 */
package app.loan.callback;

import com.norveto.project.model.response.BorrowDetailResponse;

public interface BorrowDetailCallback {

    void queryBorrowingDetailSuccess(BorrowDetailResponse response);
}
