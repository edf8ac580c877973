/*
 * Queries the given transactions for the logged-in user, reading both the token and the user id
 * from AppSettings. The reply is handled like the other presenters: STATUS_1010 goes to
 * queryGivenTransSuccess, STATUS_1011 opens the logout dialog, and other codes show the server
 * message.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.GivenTransCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.ResHelper;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransQueryPresenter extends RequestDialogHelper {

    public GivenTransCallback transListener;


    public TransQueryPresenter(MBaseActivity activity, GivenTransCallback listener) {
        super(activity);
        this.transListener = listener;
    }


    public void queryGivenTrans() {
        showLoading(ResHelper.getString(R.string.please_wait));
        String token = AppSettings.getToken();
        // The user id is read at call time, so the query uses whichever user is stored when it
        // runs.
        String uid = AppSettings.getUserId();

        Map<String, Object> params = new HashMap<>();
        params.put("userId", uid);
        // HashMap allows null values, so the transStatus key is present but holds null rather than
        // being left out.
        params.put("transStatus", null);

        ApiClient.getInstance().fetchGivenTrans(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    dismissLoading();
                    if (res.getCode() == AppConfig.STATUS_1010) {
                        if (transListener != null) transListener.queryGivenTransSuccess(res);
                    } else if (res.getCode() == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else ResHelper.showMessage(res.getMsg());
                }, this::handleError);
    }

}
