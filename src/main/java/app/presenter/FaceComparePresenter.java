/*
 * Sends one face image reference to the server for comparison and reports the outcome to a
 * FaceComparisonCallback. Unlike the other requests in these presenters, no login token is passed
 * to fetchFaceComparison. The map holds only the image, the app type name and the business code.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.net.api.ApiClient;
import app.ui.dialog.RequestDialogHelper;
import app.loan.callback.FaceComparisonCallback;
import app.util.ResHelper;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class FaceComparePresenter extends RequestDialogHelper {
    public FaceComparisonCallback view;

    public FaceComparePresenter(MBaseActivity activity, FaceComparisonCallback view) {
        super(activity);
        this.view = view;
    }



    /**
     * faceurl is sent unchanged as imgSelf. A status other than STATUS_1010 or STATUS_1011 calls
     * startFaceComparisonFail instead of showing the server message.
     */
    public void startFaceComparison(String faceurl) {
        showLoading(ResHelper.getString(R.string.please_wait));

        Map<String, Object> map = new HashMap<>();
        map.put("imgSelf", faceurl);
        map.put("appTypeName", AppConfig.APP_TYPE_NAME);
        map.put("bizeCode", AppConfig.BIZ_CODE);

        ApiClient.getInstance().fetchFaceComparison(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    int status = response.getCode();
                    dismissLoading();
                    if (status == AppConfig.STATUS_1010) {
                        if (view != null)
                            view.startFaceComparisonSuccess(response);
                    } else if (status == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        if (view != null)
                            view.startFaceComparisonFail();
                    }
                }, this::handleError);
    }
}
