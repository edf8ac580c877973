/*
 * Uploads one local file with the session token and reports the outcome to an ImageUploadCallback.
 * The reply is handled on the main thread, and the wait dialog closes first. STATUS_1010 then logs
 * an analytics event and passes the response with the original path to onSuccess. STATUS_1011
 * opens the logout dialog, and every other code calls onFail without showing any message.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.model.response.UploadFileResponse;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.ImageUploadCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.AnalyticsEvents;
import app.util.ResHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 图片上传
 *
 */

public class FileUploadPresenter extends RequestDialogHelper {


    public ImageUploadCallback view;

    public FileUploadPresenter(MBaseActivity activity, ImageUploadCallback view) {
        super(activity);
        this.view = view;
    }

    public void uploadFile(String filePath) {
        String token = AppSettings.getToken();
        showLoading(ResHelper.getString(R.string.please_wait));
        Observable<UploadFileResponse> result = ApiClient.getInstance().uploadFile(token, filePath);
        // The lambda captures filePath, so the callback can tell the caller which file this
        // response belongs to. Errors in the stream go to handleError instead of this handler.
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((UploadFileResponse response) -> {
                    int status = response.getCode();
                    dismissLoading();
                    if (status == AppConfig.STATUS_1010) {
                        AnalyticsEvents.getInstance().startApply5PayrollTakePhotoSuccess();
                        if (view != null) {
                            view.onSuccess(response, filePath);
                        }
                    } else if (status == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        if (view != null) view.onFail();
                    }
                }
                , this::handleError);
    }
}
