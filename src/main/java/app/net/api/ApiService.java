package app.net.api;

import com.alibaba.fastjson.JSONObject;
import com.norveto.project.model.response.AppVersionResponse;
import com.norveto.project.model.response.AuthStatusResponse;
import com.norveto.project.model.response.BankListResponse;
import com.norveto.project.model.response.BaseResponse;
import com.norveto.project.model.response.BillDetailResponse;
import com.norveto.project.model.response.BorrowDetailResponse;
import com.norveto.project.model.response.CheckLoginPwResponse;
import com.norveto.project.model.response.CheckPhoneResponse;
import com.norveto.project.model.response.DelayOrderResponse;
import com.norveto.project.model.response.FaceComparisonResponse;
import com.norveto.project.model.response.HistoryOrderResponse;
import com.norveto.project.model.response.InstalOrderResponse;
import com.norveto.project.model.response.InvitationCodeResponse;
import com.norveto.project.model.response.InviteCodeResponse;
import com.norveto.project.model.response.LoanAmountResponse;
import com.norveto.project.model.response.LoginResponse;
import com.norveto.project.model.response.ModifyLoginPwResponse;
import com.norveto.project.model.response.PassWordErrorResponse;
import com.norveto.project.model.response.PayBankListResponse;
import com.norveto.project.model.response.PayGuideResponse;
import com.norveto.project.model.response.PaymentCodeResponse;
import com.norveto.project.model.response.QueryCstInfoResponse;
import com.norveto.project.model.response.QueryCusBonusResponse;
import com.norveto.project.model.response.QueryFaceComparisonResponse;
import com.norveto.project.model.response.QueryGivenTransResponse;
import com.norveto.project.model.response.QueryLoanResponse;
import com.norveto.project.model.response.QueryOrcDetailResponse;
import com.norveto.project.model.response.RegisterResponse;
import com.norveto.project.model.response.ReimbursementBillResponse;
import com.norveto.project.model.response.SaveUserBankResponse;
import com.norveto.project.model.response.SendCodeResponse;
import com.norveto.project.model.response.SuccessRepayPlanResponse;
import com.norveto.project.model.response.TrialDrawCashApply;
import com.norveto.project.model.response.UnPayOrderResponse;
import com.norveto.project.model.response.UploadFileResponse;
import com.norveto.project.model.response.UserDetailResponse;
import com.norveto.project.model.response.VerifyCodeResponse;

import f.u;
import f.y;

import i.r.i_2;
import i.r.k;
import i.r.n;
import i.r.p;
import i.r.s;
import i.r.w;

import j.b_2;

import java.util.ArrayList;
import java.util.Map;

public interface ApiService {

    /**
     * Every endpoint is addressed by the relative path in its annotation. Most calls take the
     * session string under the name "token" and a body of type y, so callers must hold a token
     * before calling them.
     */
    @n("applyCredit/queryCstInfo")
    b_2<QueryCstInfoResponse> queryCstInfo(@s("token") String str, @i.r.a_2 y yVar);

    /**
     * The header map comes first here, then the token. saveUserBank takes the token first, so
     * argument order is not uniform across methods.
     */
    @n("cashloan/queryLoanAmount")
    b_2<LoanAmountResponse> queryLoanAmount(@i_2 Map<String, String> map, @s("token") String str, @i.r.a_2 y yVar);

    /**
     * This method takes no token, so it can be called before any session exists.
     */
    @n("appVersion/queryAppVersion")
    b_2<AppVersionResponse> queryAppVersion(@i.r.a_2 y yVar);

    @n("cashWelfare/queryCustBonus")
    b_2<QueryCusBonusResponse> queryCustBonus(@s("token") String str, @i.r.a_2 y yVar);

    /**
     * This takes no token. The same holds for checkCode, userRegisterOrPassword, checkRegister and
     * checkLogin.
     */
    @n("user/getVerificationCode")
    b_2<SendCodeResponse> getVerificationCode(@i.r.a_2 y yVar);

    @n("user/queryInvitationCode")
    b_2<InvitationCodeResponse> queryInvitationCode(@s("token") String str, @i.r.a_2 y yVar);

    @n("user/userRegisterOrPassword")
    b_2<RegisterResponse> userRegisterOrPassword(@i.r.a_2 y yVar);

    @n("user/checkRegister")
    b_2<CheckPhoneResponse> checkRegister(@i.r.a_2 y yVar);

    /**
     * This is the only call that takes a header map and no token.
     */
    @n("user/checkLogin")
    b_2<LoginResponse> checkLogin(@i_2 Map<String, String> map, @i.r.a_2 y yVar);

    @n("loanOrder/query7DayUnpayOrder")
    b_2<ReimbursementBillResponse> query7DayUnpayOrder(@s("token") String str, @i.r.a_2 y yVar);

    @n("loanOrder/queryUnPayOrder")
    b_2<UnPayOrderResponse> queryUnPayOrder(@s("token") String str, @i.r.a_2 y yVar);

    @n("loanOrder/queryBorrowingDetail")
    b_2<BorrowDetailResponse> queryBorrowingDetail(@s("token") String str, @i.r.a_2 y yVar);

    @n("loanOrder/queryBillDetail")
    b_2<BillDetailResponse> queryBillDetail(@s("token") String str, @i.r.a_2 y yVar);

    @n("loanOrder/querySuccessRepayPlan")
    b_2<SuccessRepayPlanResponse> querySuccessRepayPlan(@s("token") String str, @i.r.a_2 y yVar);

    @n("loanOrder/queryInstalOrder")
    b_2<InstalOrderResponse> queryInstalOrder(@s("token") String str, @i.r.a_2 y yVar);

    @n("cashWelfare/queryGivenTrans")
    b_2<QueryGivenTransResponse> queryGivenTrans(@s("token") String str, @i.r.a_2 y yVar);

    @n("loanOrder/queryDelayOrderInfo")
    b_2<DelayOrderResponse> queryDelayOrderInfo(@s("token") String str, @i.r.a_2 y yVar);

    @n("user/queryOrcDetail")
    b_2<QueryOrcDetailResponse> queryOrcDetail(@s("token") String str, @i.r.a_2 y yVar);

    @n("user/queryFaceComparisonByImgId")
    b_2<QueryFaceComparisonResponse> queryFaceComparisonByImgId(@s("token") String str, @i.r.a_2 y yVar);

    @n("loanOrder/cancelDelayOrder")
    b_2<BaseResponse> cancelDelayOrder(@s("token") String str, @i.r.a_2 y yVar);

    @n("user/checkPayPassword")
    b_2<PassWordErrorResponse> checkPayPassword(@s("token") String str, @i.r.a_2 y yVar);

    /**
     * This returns PassWordErrorResponse, the same type as checkPayPassword, so callers read both
     * results the same way.
     */
    @n("cashloan/drawCashApplyTrans")
    b_2<PassWordErrorResponse> drawCashApplyTrans(@i_2 Map<String, String> map, @s("token") String str, @i.r.a_2 y yVar);

    @n("cashWelfare/drawGivenTrans")
    b_2<BaseResponse> drawGivenTrans(@s("token") String str, @i.r.a_2 y yVar);

    @n("bank/queryBankList")
    b_2<BankListResponse> queryBankList(@s("token") String str, @i.r.a_2 y yVar);

    /**
     * The body is a single u.b_2 part rather than a y body. The token is still required.
     */
    @k
    @n("common/upload")
    b_2<UploadFileResponse> uploadFile(@s("token") String str, @p u.b_2 part);

    @k
    @n("common/uploadSynchronize")
    b_2<UploadFileResponse> uploadSynchronizeFile(@s("token") String str, @p u.b_2 part);

    /**
     * The path keeps its lowercase "sysnblackBox" spelling, which differs from the method name.
     * The response type is BorrowDetailResponse.
     */
    @n("user/sysnblackBox")
    b_2<BorrowDetailResponse> sysnBlackBox(@s("token") String str, @i.r.a_2 y yVar);

    /**
     * This takes no token. The body is a plain list of fastjson objects instead of a y body.
     */
    @n("common/buriedPoint")
    b_2<InviteCodeResponse> buriedPoint(@i.r.a_2 ArrayList<JSONObject> arrayList);

    @n("user/modifyLoginPassword")
    b_2<ModifyLoginPwResponse> modifyLoginPassword(@s("token") String str, @i.r.a_2 y yVar);

    @n("user/modifyPayPasswordByforget")
    b_2<BaseResponse> modifyPayPasswordByForget(@s("token") String str, @i.r.a_2 y yVar);

    @n("user/modifyPayPassword")
    b_2<BaseResponse> modifyPayPassword(@s("token") String str, @i.r.a_2 y yVar);

    /**
     * This uses the same path as modifyLoginPassword. Only the response type differs, so both
     * calls reach one endpoint.
     */
    @n("user/modifyLoginPassword")
    b_2<CheckLoginPwResponse> modifyLoginPasswordCheck(@s("token") String str, @i.r.a_2 y yVar);

    @n("page/payGuide")
    b_2<PayGuideResponse> payGuide(@s("token") String str, @i.r.a_2 y yVar);

    @n("user/faceComparisonMohe")
    b_2<BaseResponse> faceComparisonMohe(@s("token") String str, @i.r.a_2 y yVar);

    @n("cashloan/queryPayChannelForClient")
    b_2<PayBankListResponse> queryPayChannelForClient(@s("token") String str, @i.r.a_2 y yVar);

    /**
     * The token comes before the header map here, the reverse of the other map-taking methods.
     */
    @n("bank/saveUserBank")
    b_2<SaveUserBankResponse> saveUserBank(@s("token") String str, @i_2 Map<String, String> map, @i.r.a_2 y yVar);

    @n("bank/deleteBank")
    b_2<BaseResponse> deleteBank(@s("token") String str, @i.r.a_2 y yVar);

    @n("common/addUserAppInfo")
    b_2<BaseResponse> addUserAppInfo(@s("token") String str, @i.r.a_2 y yVar);

    @n("cashloan/trialDrawCashApply")
    b_2<TrialDrawCashApply> trialDrawCashApply(@s("token") String str, @i.r.a_2 y yVar);

    @n("applyCredit/submitCustInformation")
    b_2<BaseResponse> submitCustInformation(@s("token") String str, @i.r.a_2 y yVar);

    @n("applyCredit/submitApplyStart")
    b_2<BaseResponse> submitApplyStart(@i_2 Map<String, String> map, @s("token") String str, @i.r.a_2 y yVar);

    @n("common/queryPdfFilePath")
    b_2<BaseResponse> queryPdfFilePath(@s("token") String str, @i.r.a_2 y yVar);

    @n("user/checkAuthStatus")
    b_2<AuthStatusResponse> checkAuthStatus(@s("token") String str, @i.r.a_2 y yVar);

    @n("user/queryUserDetail")
    b_2<UserDetailResponse> queryUserDetail(@s("token") String str, @i.r.a_2 y yVar);

    @n("user/startFaceComparison")
    b_2<FaceComparisonResponse> startFaceComparison(@s("token") String str, @i.r.a_2 y yVar);

    @n("loanOrder/getPaymentCode")
    b_2<PaymentCodeResponse> getPaymentCode(@s("token") String str, @i.r.a_2 y yVar);

    @n("loanOrder/confirmDelayOrder")
    b_2<BaseResponse> confirmDelayOrder(@s("token") String str, @i.r.a_2 y yVar);

    @n("user/addTaskInfo")
    b_2<BaseResponse> addTaskInfo(@s("token") String str, @i.r.a_2 y yVar);

    @n("cashloan/queryLoanDayList")
    b_2<QueryLoanResponse> queryLoanDayList(@s("token") String str, @i.r.a_2 y yVar);

    @n("loanOrder/queryHistoryOrder")
    b_2<HistoryOrderResponse> queryHistoryOrder(@s("token") String str, @i.r.a_2 y yVar);

    /**
     * This takes no token, so a code can be verified before a session exists.
     */
    @n("user/checkCode")
    b_2<VerifyCodeResponse> checkCode(@i.r.a_2 y yVar);

    // 请求地址由调用方传入
    @n
    b_2<BaseResponse> postToUrl(@w String str, @i.r.a_2 y yVar);
}
