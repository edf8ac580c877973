/*
 * Declares the backend HTTP API as a Retrofit interface, where each method maps to one POST
 * request and returns an RxJava 1 Observable of a typed response. Callers build a RequestBody, a
 * multipart part or an event list, pass the session token as a query parameter where one is
 * declared, and subscribe. Retrofit's generated implementation sends the request, and a registered
 * converter turns the reply into the declared response class. Some methods also take a header map,
 * and a few take no token at all. The interface holds no state of its own.
 */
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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

import java.util.ArrayList;
import java.util.Map;

/**
 * Retrofit builds the implementation at runtime from these annotations. Relative paths without a
 * leading slash resolve against the base URL set on that Retrofit instance. The rx.Observable
 * return type only works if an RxJava 1 call adapter is registered there.
 */
public interface ApiService {

    /**
     * Every endpoint is addressed by the relative path in its annotation. Most calls take the
     * session string under the name "token" and a RequestBody, so callers must hold a token
     * before calling them.
     */
    @POST("applyCredit/queryCstInfo")
    Observable<QueryCstInfoResponse> queryCstInfo(@Query("token") String token, @Body RequestBody body);

    /**
     * This is one of the calls that also sends a caller-built header map, placed ahead of the
     * token. Retrofit rejects a null map, or a null header name or value, when it builds the
     * request, so callers must fill every entry.
     */
    @POST("cashloan/queryLoanAmount")
    Observable<LoanAmountResponse> queryLoanAmount(@HeaderMap Map<String, String> headers, @Query("token") String token, @Body RequestBody body);

    /**
     * No token is sent here. The same holds for getVerificationCode, userRegisterOrPassword,
     * checkRegister, checkLogin and checkCode, so these can be called without a session.
     */
    @POST("appVersion/queryAppVersion")
    Observable<AppVersionResponse> queryAppVersion(@Body RequestBody body);

    @POST("cashWelfare/queryCustBonus")
    Observable<QueryCusBonusResponse> queryCustBonus(@Query("token") String token, @Body RequestBody body);

    @POST("user/getVerificationCode")
    Observable<SendCodeResponse> getVerificationCode(@Body RequestBody body);

    @POST("user/queryInvitationCode")
    Observable<InvitationCodeResponse> queryInvitationCode(@Query("token") String token, @Body RequestBody body);

    @POST("user/userRegisterOrPassword")
    Observable<RegisterResponse> userRegisterOrPassword(@Body RequestBody body);

    @POST("user/checkRegister")
    Observable<CheckPhoneResponse> checkRegister(@Body RequestBody body);

    /**
     * Login sends caller headers but no token query parameter, unlike most other calls that carry
     * headers.
     */
    @POST("user/checkLogin")
    Observable<LoginResponse> checkLogin(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * Each token argument goes into the URL query string, not the body. Retrofit drops a null
     * query value, so a null token sends the request with no token parameter instead of failing on
     * the client.
     */
    @POST("loanOrder/query7DayUnpayOrder")
    Observable<ReimbursementBillResponse> query7DayUnpayOrder(@Query("token") String token, @Body RequestBody body);

    @POST("loanOrder/queryUnPayOrder")
    Observable<UnPayOrderResponse> queryUnPayOrder(@Query("token") String token, @Body RequestBody body);

    @POST("loanOrder/queryBorrowingDetail")
    Observable<BorrowDetailResponse> queryBorrowingDetail(@Query("token") String token, @Body RequestBody body);

    @POST("loanOrder/queryBillDetail")
    Observable<BillDetailResponse> queryBillDetail(@Query("token") String token, @Body RequestBody body);

    @POST("loanOrder/querySuccessRepayPlan")
    Observable<SuccessRepayPlanResponse> querySuccessRepayPlan(@Query("token") String token, @Body RequestBody body);

    @POST("loanOrder/queryInstalOrder")
    Observable<InstalOrderResponse> queryInstalOrder(@Query("token") String token, @Body RequestBody body);

    @POST("cashWelfare/queryGivenTrans")
    Observable<QueryGivenTransResponse> queryGivenTrans(@Query("token") String token, @Body RequestBody body);

    @POST("loanOrder/queryDelayOrderInfo")
    Observable<DelayOrderResponse> queryDelayOrderInfo(@Query("token") String token, @Body RequestBody body);

    @POST("user/queryOrcDetail")
    Observable<QueryOrcDetailResponse> queryOrcDetail(@Query("token") String token, @Body RequestBody body);

    @POST("user/queryFaceComparisonByImgId")
    Observable<QueryFaceComparisonResponse> queryFaceComparisonByImgId(@Query("token") String token, @Body RequestBody body);

    /**
     * Write calls like this one decode into the plain BaseResponse rather than a dedicated type,
     * so callers get only what that class holds.
     */
    @POST("loanOrder/cancelDelayOrder")
    Observable<BaseResponse> cancelDelayOrder(@Query("token") String token, @Body RequestBody body);

    @POST("user/checkPayPassword")
    Observable<PassWordErrorResponse> checkPayPassword(@Query("token") String token, @Body RequestBody body);

    /**
     * The reply is parsed as PassWordErrorResponse, the same type checkPayPassword returns, so
     * both replies are read through one class. This call also takes a header map before the token.
     */
    @POST("cashloan/drawCashApplyTrans")
    Observable<PassWordErrorResponse> drawCashApplyTrans(@HeaderMap Map<String, String> headers, @Query("token") String token, @Body RequestBody body);

    @POST("cashWelfare/drawGivenTrans")
    Observable<BaseResponse> drawGivenTrans(@Query("token") String token, @Body RequestBody body);

    @POST("bank/queryBankList")
    Observable<BankListResponse> queryBankList(@Query("token") String token, @Body RequestBody body);

    /**
     * The body is a single MultipartBody.Part rather than a RequestBody. The token is still required.
     */
    @Multipart
    @POST("common/upload")
    Observable<UploadFileResponse> uploadFile(@Query("token") String token, @Part MultipartBody.Part file);

    @Multipart
    @POST("common/uploadSynchronize")
    Observable<UploadFileResponse> uploadSynchronizeFile(@Query("token") String token, @Part MultipartBody.Part file);

    /**
     * The method name and the path spelling differ. Only the path string is sent, so renaming the
     * method leaves the request unchanged. The reply is decoded as BorrowDetailResponse.
     */
    @POST("user/sysnblackBox")
    Observable<BorrowDetailResponse> syncBlackBox(@Query("token") String token, @Body RequestBody body);

    /**
     * This takes no token. The body is a plain list of fastjson objects instead of a RequestBody.
     */
    @POST("common/buriedPoint")
    Observable<InviteCodeResponse> buriedPoint(@Body ArrayList<JSONObject> events);

    /**
     * This method and modifyLoginPasswordCheck post to the same path with the same parameters.
     * Only the declared response type differs, so one server reply is decoded as
     * ModifyLoginPwResponse here and as CheckLoginPwResponse there.
     */
    @POST("user/modifyLoginPassword")
    Observable<ModifyLoginPwResponse> modifyLoginPassword(@Query("token") String token, @Body RequestBody body);

    @POST("user/modifyPayPasswordByforget")
    Observable<BaseResponse> modifyPayPasswordByForget(@Query("token") String token, @Body RequestBody body);

    @POST("user/modifyPayPassword")
    Observable<BaseResponse> modifyPayPassword(@Query("token") String token, @Body RequestBody body);

    /**
     * For the same arguments this sends exactly the same request as modifyLoginPassword. Choose
     * between the two by which response fields the caller needs to read.
     */
    @POST("user/modifyLoginPassword")
    Observable<CheckLoginPwResponse> modifyLoginPasswordCheck(@Query("token") String token, @Body RequestBody body);

    @POST("page/payGuide")
    Observable<PayGuideResponse> payGuide(@Query("token") String token, @Body RequestBody body);

    @POST("user/faceComparisonMohe")
    Observable<BaseResponse> faceComparisonMohe(@Query("token") String token, @Body RequestBody body);

    @POST("cashloan/queryPayChannelForClient")
    Observable<PayBankListResponse> queryPayChannelForClient(@Query("token") String token, @Body RequestBody body);

    /**
     * Parameter order here is token then headers, the reverse of the other header-taking methods.
     * Retrofit binds by annotation, so both forms work, but callers must pass their arguments in
     * this order.
     */
    @POST("bank/saveUserBank")
    Observable<SaveUserBankResponse> saveUserBank(@Query("token") String token, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    @POST("bank/deleteBank")
    Observable<BaseResponse> deleteBank(@Query("token") String token, @Body RequestBody body);

    @POST("common/addUserAppInfo")
    Observable<BaseResponse> addUserAppInfo(@Query("token") String token, @Body RequestBody body);

    @POST("cashloan/trialDrawCashApply")
    Observable<TrialDrawCashApply> trialDrawCashApply(@Query("token") String token, @Body RequestBody body);

    @POST("applyCredit/submitCustInformation")
    Observable<BaseResponse> submitCustInformation(@Query("token") String token, @Body RequestBody body);

    /**
     * This method is overloaded with the two-argument submitApplyStart at the end of the
     * interface. Both post to the same path, and this version adds caller headers.
     */
    @POST("applyCredit/submitApplyStart")
    Observable<BaseResponse> submitApplyStart(@HeaderMap Map<String, String> headers, @Query("token") String token, @Body RequestBody body);

    @POST("common/queryPdfFilePath")
    Observable<BaseResponse> queryPdfFilePath(@Query("token") String token, @Body RequestBody body);

    @POST("user/checkAuthStatus")
    Observable<AuthStatusResponse> checkAuthStatus(@Query("token") String token, @Body RequestBody body);

    @POST("user/queryUserDetail")
    Observable<UserDetailResponse> queryUserDetail(@Query("token") String token, @Body RequestBody body);

    @POST("user/startFaceComparison")
    Observable<FaceComparisonResponse> startFaceComparison(@Query("token") String token, @Body RequestBody body);

    @POST("loanOrder/getPaymentCode")
    Observable<PaymentCodeResponse> getPaymentCode(@Query("token") String token, @Body RequestBody body);

    @POST("loanOrder/confirmDelayOrder")
    Observable<BaseResponse> confirmDelayOrder(@Query("token") String token, @Body RequestBody body);

    @POST("user/addTaskInfo")
    Observable<BaseResponse> addTaskInfo(@Query("token") String token, @Body RequestBody body);

    @POST("cashloan/queryLoanDayList")
    Observable<QueryLoanResponse> queryLoanDayList(@Query("token") String token, @Body RequestBody body);

    @POST("loanOrder/queryHistoryOrder")
    Observable<HistoryOrderResponse> queryHistoryOrder(@Query("token") String token, @Body RequestBody body);

    /**
     * The code is checked without a token, like getVerificationCode. The reply is parsed as
     * VerifyCodeResponse.
     */
    @POST("user/checkCode")
    Observable<VerifyCodeResponse> checkCode(@Body RequestBody body);

    // 请求地址由调用方传入
    @POST
    Observable<BaseResponse> postToUrl(@Url String url, @Body RequestBody body);

    /**
     * This uses the same path as the three-argument submitApplyStart but has no header map. Java
     * picks the overload by argument count, so whether headers are passed decides which request
     * goes out.
     */
    @POST("applyCredit/submitApplyStart")
    Observable<BaseResponse> submitApplyStart(@Query("token") String token, @Body RequestBody body);
}
