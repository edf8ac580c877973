/*
 * Single hook that receives an invitation code response.
 */
package app.loan.callback;

import com.norveto.project.model.response.InvitationCodeResponse;

public interface InvitationCodeCallback {

    void queryInvitationCodeSuccess(InvitationCodeResponse response);
}
