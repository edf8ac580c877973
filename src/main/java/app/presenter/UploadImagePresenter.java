/*
 * Uploads one local image with the session token and reports to an ImageUploadStatusCallback. It
 * uses the same ApiClient.uploadFile call as FileUploadPresenter, but logs no analytics event. The
 * handler captures the path and passes it back with the response on success, so a caller uploading
 * several images can match each reply to its file.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.model.response.UploadFileResponse;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.ImageUploadStatusCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.ResHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 上传图片信息
 *
 */

public class UploadImagePresenter extends RequestDialogHelper {


    public ImageUploadStatusCallback view;

    public UploadImagePresenter(MBaseActivity activity, ImageUploadStatusCallback view) {
        super(activity);
        this.view = view;
    }

    public void uploadImg(String local) {
        String token = AppSettings.getToken();
        showLoading(ResHelper.getString(R.string.please_wait));
        Observable<UploadFileResponse> result = ApiClient.getInstance()
                .uploadFile(token, local);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((UploadFileResponse response) -> {
                    int status = response.getCode();
                    dismissLoading();
                    if (status == AppConfig.STATUS_1010) {
                        if (view != null)
                            view.uploadImgSuccess(response, local);
                    } else if (status == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        // Failure codes other than STATUS_1011 show no message. The view's
                        // uploadImgFail is the only signal, and even that is skipped when view is
                        // null.
                        if (view != null) view.uploadImgFail();
                    }
                }
                , this::handleError);
    }
}
