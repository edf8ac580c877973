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

    public RequestBody toFormBody(Map<String, Object> params) {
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
    public RequestBody toSignedJsonBody(Map<String, Object> params) {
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

    public Observable<BankListResponse> fetchBankList(String path) {
        return service.queryBankList(path, toFormBody(ParamUtils.commonParams()));
    }

    public Observable<PassWordErrorResponse> fetchPassWordErrorByName(String path, Map<String, Object> params) {
        return service.checkPayPassword(path, toFormBody(params));
    }

    public Observable<BillDetailResponse> fetchBillDetail(String path, Map<String, Object> params) {
        return service.queryBillDetail(path, toFormBody(params));
    }

    public Observable<DelayOrderResponse> delayOrder(String path, Map<String, Object> params) {
        return service.queryDelayOrderInfo(path, toFormBody(params));
    }

    public Observable<BorrowDetailResponse> fetchBorrowDetail(String path, Map<String, Object> params) {
        return service.sysnBlackBox(path, toFormBody(params));
    }

    public Observable<FaceComparisonResponse> fetchFaceComparison(Map<String, Object> params) {
        return service.startFaceComparison(AppSettings.getToken(), toJsonBody(params));
    }

    public Observable<AppVersionResponse> fetchAppVersion(Map<String, Object> params) {
        return service.queryAppVersion(toJsonBody(params));
    }

    public Observable<AuthStatusResponse> fetchAuthStatus(String path) {
        return service.checkAuthStatus(path, toFormBody(ParamUtils.commonParams()));
    }

    public Observable<LoanAmountResponse> fetchLoanAmount(String path, Map<String, Object> params) {
        return service.queryLoanAmount(ParamUtils.deviceParams(), path, toFormBody(params));
    }

    public Observable<InviteCodeResponse> fetchInviteCode(ArrayList<JSONObject> params) {
        return service.buriedPoint(params);
    }

    public Observable<VerifyCodeResponse> fetchVerifyCode(Map<String, Object> params) {
        return service.checkCode(toFormBody(params));
    }

    public Observable<PaymentCodeResponse> fetchPaymentCode(String path, Map<String, Object> params) {
        return service.getPaymentCode(path, toFormBody(params));
    }

    public Observable<PayBankListResponse> fetchPayBankList(String path, Map<String, Object> params) {
        return service.queryPayChannelForClient(path, toFormBody(params));
    }

    public Observable<BaseResponse> traceConfirm(Map<String, Object> params) {
        return service.postToUrl(AppSettings.getTraceUrl(), toFormBody(params));
    }

    public Observable<CheckLoginPwResponse> fetchLoginCheck(String path, Map<String, Object> params) {
        return service.modifyLoginPasswordCheck(path, toFormBody(params));
    }

    public Observable<CheckPhoneResponse> checkPhone(Map<String, Object> params) {
        return service.checkRegister(toFormBody(params));
    }

    public Observable<PayGuideResponse> fetchPayGuide(Map<String, Object> params) {
        return service.payGuide(AppSettings.getToken(), toJsonBody(params));
    }

    public Observable<QueryLoanResponse> fetchLoan(String path, Map<String, Object> params) {
        return service.queryLoanDayList(path, toFormBody(params));
    }

    public Observable<QueryOrcDetailResponse> fetchOrcDetail(String path, Map<String, Object> params) {
        return service.queryOrcDetail(path, toFormBody(params));
    }

    public Observable<UserDetailResponse> fetchUserDetail(String path) {
        return service.queryUserDetail(path, toFormBody(ParamUtils.commonParams()));
    }

    public Observable<TrialDrawCashApply> fetchTrialDrawCash(String path, Map<String, Object> params) {
        return service.trialDrawCashApply(path, toFormBody(params));
    }

    public Observable<PassWordErrorResponse> fetchPassWordError(String path, Map<String, Object> params) {
        return service.drawCashApplyTrans(ParamUtils.deviceParams(), path, toFormBody(params));
    }

    public Observable<BorrowDetailResponse> fetchBorrowDetailById(String path, Map<String, Object> params) {
        return service.queryBorrowingDetail(path, toFormBody(params));
    }

    public Observable<ModifyLoginPwResponse> modifyLoginPassword(String path, Map<String, Object> params) {
        return service.modifyLoginPassword(path, toFormBody(params));
    }

    public Observable<UnPayOrderResponse> fetchUnPayOrder(String path) {
        return service.queryUnPayOrder(path, toFormBody(ParamUtils.commonParams()));
    }

    public Observable<BaseResponse> submitApplyStart(String path, Map<String, Object> params) {
        return service.submitApplyStart(ParamUtils.deviceParams(), path, toFormBody(params));
    }

    public Observable<BaseResponse> submitCustInformation(String path, Map<String, Object> params) {
        return service.submitCustInformation(path, toFormBody(params));
    }

    public Observable<BaseResponse> sendBaseRequest(String path, Map<String, Object> params) {
        return service.submitCustInformation(path, toFormBody(params));
    }

    public Observable<BaseResponse> submitEncodedBase(String path, Map<String, Object> params) {
        return service.queryPdfFilePath(path, toSignedJsonBody(params));
    }

    public Observable<BaseResponse> submitCustInformationAnother(String path, Map<String, Object> params) {
        return service.submitCustInformation(path, toFormBody(params));
    }

    public Observable<QueryCstInfoResponse> fetchCstInfo(String path) {
        return service.queryCstInfo(path, toFormBody(ParamUtils.commonParams()));
    }

    public Observable<HistoryOrderResponse> fetchHistoryOrder(String path) {
        return service.queryHistoryOrder(path, toFormBody(ParamUtils.commonParams()));
    }

    public Observable<ReimbursementBillResponse> fetchReimbursementBill(String path) {
        return service.query7DayUnpayOrder(path, toFormBody(ParamUtils.commonParams()));
    }

    public Observable<SuccessRepayPlanResponse> fetchSuccessRepayPlan(String path) {
        return service.querySuccessRepayPlan(path, toFormBody(ParamUtils.commonParams()));
    }

    public Observable<QueryCusBonusResponse> fetchCusBonus(String path, Map<String, Object> params) {
        return service.queryCustBonus(path, toFormBody(params));
    }

    public Observable<BaseResponse> fetchByCode(String path, Map<String, Object> params) {
        return service.drawGivenTrans(path, toFormBody(params));
    }

    public Observable<InvitationCodeResponse> fetchInvitationCode(String path) {
        return service.queryInvitationCode(path, toFormBody(ParamUtils.commonParams()));
    }

    public Observable<BaseResponse> fetchRevokeBase(String path, Map<String, Object> params) {
        return service.confirmDelayOrder(path, toFormBody(params));
    }

    public Observable<BaseResponse> resetPayPassword(Map<String, Object> params) {
        return service.modifyPayPasswordByForget(AppSettings.getToken(), toFormBody(params));
    }

    public Observable<SendCodeResponse> sendVerifyCode(Map<String, Object> params) {
        return service.getVerificationCode(toFormBody(params));
    }

    public Observable<LoginResponse> login(Map<String, Object> params) {
        return service.checkLogin(ParamUtils.deviceParams(), toFormBody(params));
    }

    public Observable<InstalOrderResponse> fetchInstalOrder(String path) {
        return service.queryInstalOrder(path, toFormBody(ParamUtils.commonParams()));
    }

    public Observable<QueryGivenTransResponse> fetchGivenTrans(String path, Map<String, Object> params) {
        return service.queryGivenTrans(path, toFormBody(params));
    }

    public Observable<BaseResponse> submitJsonBase(String path, Map<String, Object> params) {
        return service.faceComparisonMohe(path, toJsonBody(params));
    }

    public Observable<RegisterResponse> register(Map<String, Object> params) {
        return service.userRegisterOrPassword(toFormBody(params));
    }

    public Observable<BaseResponse> submitEncodedBase(Map<String, Object> params) {
        return service.submitEncodedBase(AppSettings.getToken(), toFormBody(params));
    }

    public Observable<BaseResponse> submitWithForm(String path, Map<String, Object> params) {
        return service.addUserAppInfo(path, toJsonBody(params));
    }

    public Observable<BaseResponse> submitKeyedBase(String path, Map<String, Object> params) {
        return service.submitKeyedBase(path, toFormBody(params));
    }

    public Observable<BaseResponse> submitPlainBase(String path, Map<String, Object> params) {
        return service.submitCustInformation(path, toFormBody(params));
    }

    public Observable<BaseResponse> submitNamedBase(String path, Map<String, Object> params) {
        return service.submitNamedBase(path, toFormBody(params));
    }

    public Observable<QueryFaceComparisonResponse> fetchQueryFaceComparison(Map<String, Object> params) {
        return service.queryFaceComparisonByImgId(AppSettings.getToken(), toFormBody(params));
    }

    public Observable<BaseResponse> submitTokenBase(String path, Map<String, Object> params) {
        return service.submitTokenBase(path, toFormBody(params));
    }

    public Observable<SaveUserBankResponse> saveUserBank(String path, Map<String, Object> params) {
        return service.saveUserBank(path, ParamUtils.deviceParams(), toFormBody(params));
    }

    public Observable<UploadFileResponse> uploadFileAt(String path, String file) {
        return service.uploadFile(path, buildFilePart(file));
    }

    public Observable<UploadFileResponse> uploadFileTo(String path, String file) {
        return service.uploadSynchronizeFile(path, buildFilePart(file));
    }

    public Observable<BaseResponse> fetchBaseByPath(String path, Map<String, Object> params) {
        return service.deleteBank(path, toFormBody(params));
    }

    public Observable<BaseResponse> fetchFaceComparisonAlt(Map<String, Object> params) {
        return service.cancelDelayOrder(AppSettings.getToken(), toFormBody(params));
    }

    public Observable<BaseResponse> submitOperationBase(String path, Map<String, Object> params) {
        return service.modifyPayPassword(path, toFormBody(params));
    }

    public Observable<BaseResponse> sendBaseRequestAlt(String path, Map<String, Object> params) {
        return service.addTaskInfo(path, toFormBody(params));
    }
}
