/*
 * Single hook with exactly the same signature as GivenTransCallback.
 */
package app.loan.callback;

import com.norveto.project.model.response.QueryGivenTransResponse;

public interface GivenTransQueryCallback {

    void queryGivenTransSuccess(QueryGivenTransResponse response);
}
