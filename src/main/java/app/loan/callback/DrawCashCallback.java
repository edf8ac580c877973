package app.loan.callback;

import com.norveto.project.model.response.PassWordErrorResponse;
import com.norveto.project.model.response.QueryLoanResponse;
import com.norveto.project.model.response.TrialDrawCashApply;

public interface DrawCashCallback {

    void checkPayPasswordSuccess();

    void trialDrawCashApplySuccess(TrialDrawCashApply mTrialDrawCashApply);

    void loanDataSuccess(QueryLoanResponse.DataBean dataBean);

    void syncBlackBoxSuccess();

    void syncBlackBoxFail();

    /**
     * Password failure gets a PassWordErrorResponse and success gets nothing. Neither syncBlackBox
     * result carries data.
     */
    void checkPayPasswordFail(PassWordErrorResponse response);
}
