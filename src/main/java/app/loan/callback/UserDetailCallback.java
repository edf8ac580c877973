/*
 * Single hook that receives a user detail response.
 */
package app.loan.callback;

import com.norveto.project.model.response.UserDetailResponse;

public interface UserDetailCallback {

    void queryUserDetailSuccess(UserDetailResponse response);
}
