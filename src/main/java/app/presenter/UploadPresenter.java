/*
 * Uploads the image file at a path using the current token, then reports the outcome to a
 * PhotoUploadCallback on the main thread; stream errors go to the inherited handleError.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.MBaseActivity;

import app.net.api.ApiClient;
import app.config.AppConfig;
import app.settings.AppSettings;
import app.loan.callback.PhotoUploadCallback;
import app.ui.dialog.RequestDialogHelper;
import app.util.AnalyticsEvents;
import app.util.ResHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadPresenter extends RequestDialogHelper {
    public PhotoUploadCallback listener;

    public UploadPresenter(MBaseActivity activity, PhotoUploadCallback listener) {
        super(activity);
        this.listener = listener;
    }

    public void uploadImage(final String path) {
        String token = AppSettings.getToken();
        showLoading(ResHelper.getString(R.string.please_wait));
        ApiClient.getInstance().uploadFile(token, path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadFile -> {
                    int code = uploadFile.getCode();
                    dismissLoading();
                    if (code == AppConfig.RESPONSE_SUCCESS) {
                        // Recorded ahead of the listener check, so it fires even when no listener
                        // is set.
                        AnalyticsEvents.getInstance().startCreditCardTakePhotoSuccess();
                        if (listener != null) {
                            // The path is passed back so the listener can match the response to
                            // the file it sent.
                            listener.uploadImgSuccess(uploadFile, path);
                        }
                    } else if (code == AppConfig.RESPONSE_LOGIN_EXPIRED) {
                        // Neither listener method is called on this path.
                        activity.showLoginOutDialog();
                    } else {
                        if (listener != null) {
                            listener.uploadImgFail();
                        }
                    }
                }, this::handleError);
    }
}
