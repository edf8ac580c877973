/*
 * Handles the ID step: uploading a face photo or an ID card image, reading the name from the card
 * by OCR, and submitting the identity form as step 2. A successful ID card upload stores
 * idCardImageUrl and at once starts recognizeOcr, whose applyOcrName sets ocrName. submitIdInfo
 * later reads both fields, so it refuses to run until an ID card upload has succeeded. One
 * ShowDialog instance is created on first need and reused for the success tip, the failure dialog
 * and dismissDialog.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.dialog.ShowDialog;
import com.norveto.project.model.response.QueryOrcDetailResponse;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.loan.callback.UploadIdCallback;
import app.util.AnalyticsEvents;
import app.util.ResHelper;
import app.util.ToastHelper;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

/**
 * idCardImageUrl and ocrName are filled by uploads and read later by submitIdInfo.
 */
public class IdUploadPresenter extends RequestDialogHelper {
    public UploadIdCallback view;
    public String idCardImageUrl;
    /**
     * Created lazily by uploadImage or showUploadFailDialog; it stays null until one of them shows
     * a dialog, which is why dismissDialog checks for null.
     */
    public ShowDialog dialog;
    public String ocrName;

    public IdUploadPresenter(MBaseActivity activity, UploadIdCallback view) {
        super(activity);
        this.view=view;
    }



    /**
     * type "bighead" marks the face photo; any other value is treated as the ID card and starts
     * OCR. path goes to uploadSynchronizeFile and is also handed back to the view on success.
     */
    public void uploadImage(final String type, final String path) {
        String token =AppSettings.getToken();
        showLoading(ResHelper.getString(R.string.please_wait));
        ApiClient.getInstance().uploadSynchronizeFile(token, path).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(uploadFileResponse -> {
                    int status = uploadFileResponse.getCode();
                    dismissLoading();
                    if (status == AppConfig.STATUS_1010) {
                        // A null type throws NullPointerException here, after the upload has
                        // already finished.
                        if ((type.equals("bighead"))) {
                            AnalyticsEvents.getInstance().startApply2TakePhotoSuccess();
                            if (view != null)
                                view.uploadBigheadSuccess(path);
                        } else {
                            AnalyticsEvents.getInstance().startApply1TakeKtpPhotoSuccess();
                            if (view != null)
                                view.uploadktpSuccess(path);
                            // the uploaded ID card image is sent on to OCR
                            idCardImageUrl = uploadFileResponse.getData().getFullFilePath();
                            // The view is notified before OCR starts, and the success tip below is
                            // shown without waiting for the OCR reply.
                            recognizeOcr(idCardImageUrl);
                        }
                        if (null == dialog) {
                            dialog = new ShowDialog();
                        }
                        // This tip is shown for both photo types whenever the status is
                        // STATUS_1010.
                        dialog.showTipDialog(activity, R.drawable.upload_success, ResHelper.getString(R.string.berhasil_diunggah));
                    } else if (status == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        if ((type.equals("bighead"))) {
                            AnalyticsEvents.getInstance().startApply2TakePhotoFail();
                        } else {
                            AnalyticsEvents.getInstance().startApply1TakeKtpPhotoFail();
                        }
                        // Only statuses other than 1010 and 1011 reach this dialog; transport
                        // errors go to handleError instead.
                        showUploadFailDialog();
                    }
                }, this::handleError);
    }

    public void showUploadFailDialog() {
        if (null == dialog) {
            dialog = new ShowDialog();
        }
        // Both listener callbacks are empty, so neither button triggers anything in this class.
        dialog.showConfirmDialog3(activity, R.drawable.step_1_upload_fail, "Gagal diunggah", "Maaf, foto anda tidak berhasil diunggah karena jaringan yang buruk. Silahkan coba lagi.", "KONFIRMASI", new ShowDialog.OnBottomClickListener() {
            @Override
            public void negative() {
            }

            @Override
            public void positive() {
            }
        });
    }

    public void dismissDialog(){
        if (dialog!=null)
        dialog.dismissDialog();
    }

    /**
     * A failed OCR status only records an analytics event; ocrName keeps its earlier value and the
     * user sees no message.
     */
    public void recognizeOcr(String imgvalue) {
        String token =AppSettings.getToken();
        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> map = new HashMap<>();
        map.put("ocrImageUrl", imgvalue);
        ApiClient.getInstance().fetchOrcDetail(token, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(queryOrcDetailResponse -> {
                    int status = queryOrcDetailResponse.getCode();
                    dismissLoading();
                    if (status == AppConfig.STATUS_1010) {
                        applyOcrName(queryOrcDetailResponse.getData());
                        AnalyticsEvents.getInstance().startApply1OrcSuccess();
                    } else if (status == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        AnalyticsEvents.getInstance().startApply1OrcFail();
                    }
                }, this::handleError);
    }

    public final void applyOcrName(QueryOrcDetailResponse.DataBeanX dataBeanX) {
        // The stored value stays as ocrName when the response has no data or no name, or the name is
        // 64 characters or longer. An accepted name is stored back, so it becomes the starting value
        // next time.
        ocrName = AppSettings.getUserName();
        // Both early returns happen after ocrName has already been reset to the stored user name.
        if (null == dataBeanX) {
            return;
        } else if (null == dataBeanX.getData()) {
            return;
        }else {
            // only names shorter than 64 characters are taken over
            if (dataBeanX.getData().getName() != null && dataBeanX.getData().getName().length() < 64) {
                ocrName = dataBeanX.getData().getName();
                AppSettings.setUserName(ocrName);
            }
        }
    }

    /**
     * map supplies realName, email, birthday and gender, and a missing key is sent as null. The ID
     * number comes from settings rather than from the caller, and orcName is null if applyOcrName
     * has never run.
     */
    public void submitIdInfo(Map<String,Object>map){
        String token = AppSettings.getToken();
        String idCard =AppSettings.getKtp();
        // Both checks show the same toast and return before any loading dialog opens, so an ID
        // card upload must have succeeded first.
        if (null == idCardImageUrl) {
            ToastHelper.showToast(activity, ResHelper.getString(R.string.idcard_isempty));
            return;
        }
        if (idCardImageUrl.isEmpty()) {
            ToastHelper.showToast(activity, ResHelper.getString(R.string.idcard_isempty));
            return;
        }
        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> custinfomap = new HashMap<>();
        custinfomap.put("step", 2);
        custinfomap.put("submitType", "others");
        custinfomap.put("idImgUrl", idCardImageUrl);
        custinfomap.put("realName",map.get("realName"));
        custinfomap.put("orcName",ocrName );
        custinfomap.put("idCard", idCard);
        custinfomap.put("certCountry","Indonesia" );
        custinfomap.put("email", map.get("email"));
        custinfomap.put("birthday", map.get("birthday"));
        custinfomap.put("gender", map.get("gender"));
        ApiClient.getInstance().submitCustInformation(token, custinfomap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(baseResponse -> {
                    int status = baseResponse.getCode();
                    dismissLoading();
                    if (status == AppConfig.STATUS_1010) {
                        if (view != null)
                            view.submitCustInformation(idCardImageUrl);
                        AnalyticsEvents.getInstance().startApply2Success();
                    } else if (status == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        ResHelper.showMessage(baseResponse.getMsg());
                        AnalyticsEvents.getInstance().startApply2Fail();
                    }
                }, this::handleError);
    }
}
