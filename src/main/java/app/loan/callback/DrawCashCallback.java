package app.loan.callback;

import com.norveto.project.model.response.PassWordErrorResponse;
import com.norveto.project.model.response.QueryLoanResponse;
import com.norveto.project.model.response.TrialDrawCashApply;

public interface DrawCashCallback {

    void checkPayPassWordSuccess();

    void trialDrawCashApplySuccess(TrialDrawCashApply mTrialDrawCashApply);

    void LoanDataSuccess(QueryLoanResponse.DataBean dataBean);

    void sysnblackBoxSuccess();

    void sysnblackBoxFail();

    /**
     * Password failure gets a PassWordErrorResponse and success gets nothing. Neither sysnblackBox
     * result carries data.
     */
    void checkPayPassWordFail(PassWordErrorResponse mPassWordErrorResponse);
}
