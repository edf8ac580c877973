/*
 * Single hook that receives a given-trans query response.
 */
package app.loan.callback;

import com.norveto.project.model.response.QueryGivenTransResponse;

public interface GivenTransCallback {

    void queryGivenTransSuccess(QueryGivenTransResponse response);
}
