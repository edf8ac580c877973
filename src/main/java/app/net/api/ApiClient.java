package app.net.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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

import app.settings.AppSettings;
import app.security.ParamUtils;
import app.network.client.BaseApiClient;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class ApiClient extends BaseApiClient {
    public ApiService service;
    public static volatile ApiClient instance;

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public ApiClient() {
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.setLenient().create();
        Retrofit.Builder build = new Retrofit.Builder();
        build.baseUrl(AppSettings.getUserCenterUrl());
        build.client(getClient());
        build.addConverterFactory(GsonConverterFactory.create(gson));
        build.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        Retrofit baseUrl = build.build();
        service = baseUrl.create(ApiService.class);
    }

    public RequestBody toSignedBody(Map<String, Object> params) {
        String json = ParamUtils.buildSignedBody(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        return body;
    }

    public RequestBody toJsonBody(Map<String, Object> params) {
        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        return body;
    }

    // Merges the request parameters into the common parameters before serializing.
    public RequestBody toJsonBodyWithCommonParams(Map<String, Object> params) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(params);
        Map resultMap = ParamUtils.merge(ParamUtils.commonParams(), JSON.parseObject(jsonStr));
        String json = gson.toJson(resultMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        return body;
    }

    public final MultipartBody.Part buildFilePart(String path) {
        Gson gson = new Gson();
        gson.toJson(path);
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MultipartBody.FORM, file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("fileUpload", file.getName(), requestBody);
        return body;
    }

    public Observable<BankListResponse> fetchBankList(String token) {
        return service.queryBankList(token, toSignedBody(ParamUtils.commonParams()));
    }

    public Observable<PassWordErrorResponse> checkPayPassword(String token, Map<String, Object> params) {
        return service.checkPayPassword(token, toSignedBody(params));
    }

    public Observable<BillDetailResponse> fetchBillDetail(String token, Map<String, Object> params) {
        return service.queryBillDetail(token, toSignedBody(params));
    }

    public Observable<DelayOrderResponse> delayOrder(String token, Map<String, Object> params) {
        return service.queryDelayOrderInfo(token, toSignedBody(params));
    }

    public Observable<BorrowDetailResponse> syncBlackBox(String token, Map<String, Object> params) {
        return service.syncBlackBox(token, toSignedBody(params));
    }

    public Observable<FaceComparisonResponse> fetchFaceComparison(Map<String, Object> params) {
        return service.startFaceComparison(AppSettings.getToken(), toJsonBody(params));
    }

    public Observable<AppVersionResponse> fetchAppVersion(Map<String, Object> params) {
        return service.queryAppVersion(toJsonBody(params));
    }

    public Observable<AuthStatusResponse> fetchAuthStatus(String token) {
        return service.checkAuthStatus(token, toSignedBody(ParamUtils.commonParams()));
    }

    public Observable<LoanAmountResponse> fetchLoanAmount(String token, Map<String, Object> params) {
        return service.queryLoanAmount(ParamUtils.deviceParams(), token, toSignedBody(params));
    }

    public Observable<InviteCodeResponse> buriedPoint(ArrayList<JSONObject> params) {
        return service.buriedPoint(params);
    }

    public Observable<VerifyCodeResponse> fetchVerifyCode(Map<String, Object> params) {
        return service.checkCode(toSignedBody(params));
    }

    public Observable<PaymentCodeResponse> fetchPaymentCode(String token, Map<String, Object> params) {
        return service.getPaymentCode(token, toSignedBody(params));
    }

    public Observable<PayBankListResponse> fetchPayBankList(String token, Map<String, Object> params) {
        return service.queryPayChannelForClient(token, toSignedBody(params));
    }

    public Observable<BaseResponse> traceConfirm(Map<String, Object> params) {
        return service.postToUrl(AppSettings.getTraceUrl(), toSignedBody(params));
    }

    public Observable<CheckLoginPwResponse> fetchLoginCheck(String token, Map<String, Object> params) {
        return service.modifyLoginPasswordCheck(token, toSignedBody(params));
    }

    public Observable<CheckPhoneResponse> checkPhone(Map<String, Object> params) {
        return service.checkRegister(toSignedBody(params));
    }

    public Observable<PayGuideResponse> fetchPayGuide(Map<String, Object> params) {
        return service.payGuide(AppSettings.getToken(), toJsonBody(params));
    }

    public Observable<QueryLoanResponse> fetchLoan(String token, Map<String, Object> params) {
        return service.queryLoanDayList(token, toSignedBody(params));
    }

    public Observable<QueryOrcDetailResponse> fetchOrcDetail(String token, Map<String, Object> params) {
        return service.queryOrcDetail(token, toSignedBody(params));
    }

    public Observable<UserDetailResponse> fetchUserDetail(String token) {
        return service.queryUserDetail(token, toSignedBody(ParamUtils.commonParams()));
    }

    public Observable<TrialDrawCashApply> fetchTrialDrawCash(String token, Map<String, Object> params) {
        return service.trialDrawCashApply(token, toSignedBody(params));
    }

    public Observable<PassWordErrorResponse> drawCashApplyTrans(String token, Map<String, Object> params) {
        return service.drawCashApplyTrans(ParamUtils.deviceParams(), token, toSignedBody(params));
    }

    public Observable<BorrowDetailResponse> fetchBorrowDetailById(String token, Map<String, Object> params) {
        return service.queryBorrowingDetail(token, toSignedBody(params));
    }

    public Observable<ModifyLoginPwResponse> modifyLoginPassword(String token, Map<String, Object> params) {
        return service.modifyLoginPassword(token, toSignedBody(params));
    }

    public Observable<UnPayOrderResponse> fetchUnPayOrder(String token) {
        return service.queryUnPayOrder(token, toSignedBody(ParamUtils.commonParams()));
    }

    public Observable<BaseResponse> submitApplyStartWithDeviceHeaders(String token, Map<String, Object> params) {
        return service.submitApplyStart(ParamUtils.deviceParams(), token, toSignedBody(params));
    }

    public Observable<BaseResponse> submitCustInformation(String token, Map<String, Object> params) {
        return service.submitCustInformation(token, toSignedBody(params));
    }

    public Observable<BaseResponse> queryPdfFilePath(String token, Map<String, Object> params) {
        return service.queryPdfFilePath(token, toJsonBodyWithCommonParams(params));
    }

    public Observable<QueryCstInfoResponse> fetchCstInfo(String token) {
        return service.queryCstInfo(token, toSignedBody(ParamUtils.commonParams()));
    }

    public Observable<HistoryOrderResponse> fetchHistoryOrder(String token) {
        return service.queryHistoryOrder(token, toSignedBody(ParamUtils.commonParams()));
    }

    public Observable<ReimbursementBillResponse> fetchReimbursementBill(String token) {
        return service.query7DayUnpayOrder(token, toSignedBody(ParamUtils.commonParams()));
    }

    public Observable<SuccessRepayPlanResponse> fetchSuccessRepayPlan(String token) {
        return service.querySuccessRepayPlan(token, toSignedBody(ParamUtils.commonParams()));
    }

    public Observable<QueryCusBonusResponse> fetchCusBonus(String token, Map<String, Object> params) {
        return service.queryCustBonus(token, toSignedBody(params));
    }

    public Observable<BaseResponse> drawGivenTrans(String token, Map<String, Object> params) {
        return service.drawGivenTrans(token, toSignedBody(params));
    }

    public Observable<InvitationCodeResponse> fetchInvitationCode(String token) {
        return service.queryInvitationCode(token, toSignedBody(ParamUtils.commonParams()));
    }

    public Observable<BaseResponse> confirmDelayOrder(String token, Map<String, Object> params) {
        return service.confirmDelayOrder(token, toSignedBody(params));
    }

    public Observable<BaseResponse> resetPayPassword(Map<String, Object> params) {
        return service.modifyPayPasswordByForget(AppSettings.getToken(), toSignedBody(params));
    }

    public Observable<SendCodeResponse> sendVerifyCode(Map<String, Object> params) {
        return service.getVerificationCode(toSignedBody(params));
    }

    public Observable<LoginResponse> login(Map<String, Object> params) {
        return service.checkLogin(ParamUtils.deviceParams(), toSignedBody(params));
    }

    public Observable<InstalOrderResponse> fetchInstalOrder(String token) {
        return service.queryInstalOrder(token, toSignedBody(ParamUtils.commonParams()));
    }

    public Observable<QueryGivenTransResponse> fetchGivenTrans(String token, Map<String, Object> params) {
        return service.queryGivenTrans(token, toSignedBody(params));
    }

    public Observable<BaseResponse> faceComparisonMohe(String token, Map<String, Object> params) {
        return service.faceComparisonMohe(token, toJsonBody(params));
    }

    public Observable<RegisterResponse> register(Map<String, Object> params) {
        return service.userRegisterOrPassword(toSignedBody(params));
    }

    public Observable<BaseResponse> queryPdfFilePathSigned(Map<String, Object> params) {
        return service.queryPdfFilePath(AppSettings.getToken(), toSignedBody(params));
    }

    public Observable<BaseResponse> addUserAppInfo(String token, Map<String, Object> params) {
        return service.addUserAppInfo(token, toJsonBody(params));
    }

    public Observable<BaseResponse> submitApplyStart(String token, Map<String, Object> params) {
        return service.submitApplyStart(token, toSignedBody(params));
    }

    public Observable<QueryFaceComparisonResponse> fetchQueryFaceComparison(Map<String, Object> params) {
        return service.queryFaceComparisonByImgId(AppSettings.getToken(), toSignedBody(params));
    }

    public Observable<SaveUserBankResponse> saveUserBank(String token, Map<String, Object> params) {
        return service.saveUserBank(token, ParamUtils.deviceParams(), toSignedBody(params));
    }

    public Observable<UploadFileResponse> uploadFile(String token, String file) {
        return service.uploadFile(token, buildFilePart(file));
    }

    public Observable<UploadFileResponse> uploadSynchronizeFile(String token, String file) {
        return service.uploadSynchronizeFile(token, buildFilePart(file));
    }

    public Observable<BaseResponse> deleteBank(String token, Map<String, Object> params) {
        return service.deleteBank(token, toSignedBody(params));
    }

    public Observable<BaseResponse> cancelDelayOrder(Map<String, Object> params) {
        return service.cancelDelayOrder(AppSettings.getToken(), toSignedBody(params));
    }

    public Observable<BaseResponse> modifyPayPassword(String token, Map<String, Object> params) {
        return service.modifyPayPassword(token, toSignedBody(params));
    }

    public Observable<BaseResponse> addTaskInfo(String token, Map<String, Object> params) {
        return service.addTaskInfo(token, toSignedBody(params));
    }
}
