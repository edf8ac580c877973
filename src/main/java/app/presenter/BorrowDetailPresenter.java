/*
 * Requests one borrowing order's detail from ApiClient and routes the reply either to a
 * BorrowDetailCallback or to the host activity. The request runs on RxJava's IO scheduler, and the
 * reply is handled on the Android main thread. There, the loading dialog inherited from
 * RequestDialogHelper is closed before any branch runs.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.model.response.BorrowDetailResponse;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.BorrowDetailCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.ResHelper;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BorrowDetailPresenter extends RequestDialogHelper {


    /**
     * Receives successful replies. It is public and is checked for null before each call, so
     * setting it to null stops delivery without cancelling the request.
     */
    public BorrowDetailCallback view;

    public BorrowDetailPresenter(MBaseActivity activity, BorrowDetailCallback view) {
        super(activity);
        this.view = view;
    }

    /**
     * Loads the detail of one order. orderNo is the only parameter and is sent with the session
     * token.
     */
    public void queryBorrowingDetail(String orderNo) {
        showLoading(ResHelper.getString(R.string.please_wait));
        String token = AppSettings.getToken();
        Map<String, Object> param = new HashMap<>();
        param.put("orderNo", orderNo);
        Observable<BorrowDetailResponse> result = ApiClient.getInstance()
                .fetchBorrowDetailById(token, param);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((BorrowDetailResponse response) -> {
                    dismissLoading();
                    // STATUS_1010 goes to the view, STATUS_1011 opens the activity's logout
                    // dialog, and any other code shows the server's msg. Errors in the stream skip
                    // this handler and go to the inherited handleError.
                    if (response.getCode() == AppConfig.STATUS_1010) {
                        if (view != null)
                            view.queryBorrowingDetailSuccess(response);
                    } else if (response.getCode() == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        ResHelper.showMessage(response.getMsg());
                    }
                }
                , this::handleError);
    }

}
