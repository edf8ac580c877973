/*
 * Fetches the repayment payment channels and turns them into BankListBean rows for a
 * PayChannelCallback. queryPayChannel sends the token with a fixed type of "2". On STATUS_1010 the
 * main-thread handler passes the response to bindBankList, which rebuilds the shared banks list
 * and hands it to the view. The same list object is reused across queries, so any holder of banks
 * sees it change.
 */
package app.presenter;

import com.kd2.yo925.R;
import com.norveto.project.model.bean.BankListBean;
import com.norveto.project.model.response.PayBankListResponse;
import com.norveto.project.ui.base.MBaseActivity;

import app.config.AppConfig;
import app.loan.callback.PayChannelCallback;
import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.ui.dialog.RequestDialogHelper;
import app.util.ResHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 还款 - 获取支付渠道
 *
 */

public class PayChannelPresenter extends RequestDialogHelper {


    /**
     * Unlike the sibling presenters, this callback is not named view. It may be null; bindBankList
     * still fills banks then, but tells nobody.
     */
    public PayChannelCallback payChannelView;
    /**
     * Public and mutable. bindBankList clears and refills its contents on each call.
     */
    public List<BankListBean> banks = new ArrayList<>();

    public PayChannelPresenter(MBaseActivity activity, PayChannelCallback payChannelView) {
        super(activity);
        this.payChannelView = payChannelView;
    }

    /**
     * for client 还款支付列表
     */
    public void queryPayChannel() {
        String token = AppSettings.getToken();
        showLoading(ResHelper.getString(R.string.please_wait));
        Map<String, Object> param = new HashMap<>();
        param.put("type", "2");
        Observable<PayBankListResponse> result = ApiClient.getInstance().
                fetchPayBankList(token, param);
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((PayBankListResponse response) -> {
                    int status = response.getCode();
                    dismissLoading();
                    // Only this branch touches banks. A failed query leaves the list from the last
                    // successful query unchanged.
                    if (status == AppConfig.STATUS_1010) {
                        bindBankList(response);
                    } else if (status == AppConfig.STATUS_1011) {
                        activity.showLoginOutDialog();
                    } else {
                        ResHelper.showMessage(response.getMsg());
                    }
                }
                , this::handleError);
    }


    /**
     * Public and final, so it can also be called directly with a response. It runs on the calling
     * thread, which is the main thread when reached from queryPayChannel.
     */
    public final void bindBankList(PayBankListResponse response) {
        List<PayBankListResponse.DataBean> result = response.getData();
        // A repeated query replaces the entries of the last one.
        banks.clear();
        for (int i = 0; i < result.size(); i++) {
            // Each name is matched exactly and case-sensitively, and a name outside the nine cases
            // is dropped, so banks can be shorter than the reply. Each kept row pairs a local
            // drawable with the server's name and value and starts unselected. Example: three
            // entries with one name in lowercase yield two rows.
            switch (result.get(i).getName()) {
                case "PERMATA":
                    banks.add(new BankListBean(R.drawable.doku_permata, result.get(i).getName(), result.get(i).getValue(), false));
                    break;
                case "CIMB":
                    banks.add(new BankListBean(R.drawable.doku_cimb, result.get(i).getName(), result.get(i).getValue(), false));
                    break;
                case "BNI":
                    banks.add(new BankListBean(R.drawable.doku_bni, result.get(i).getName(), result.get(i).getValue(), false));
                    break;
                case "BRI":
                    banks.add(new BankListBean(R.drawable.doku_bri, result.get(i).getName(), result.get(i).getValue(), false));
                    break;
                case "DANAMON":
                    banks.add(new BankListBean(R.drawable.doku_danamon, result.get(i).getName(), result.get(i).getValue(), false));
                    break;
                case "MANDIRI":
                    banks.add(new BankListBean(R.drawable.doku_mandiri, result.get(i).getName(), result.get(i).getValue(), false));
                    break;
                case "BCA":
                    banks.add(new BankListBean(R.drawable.doku_bca, result.get(i).getName(), result.get(i).getValue(), false));
                    break;
                case "ALFAMART":
                    banks.add(new BankListBean(R.drawable.alfamart_img, result.get(i).getName(), result.get(i).getValue(), false));
                    break;
                case "BANK LAIN":
                    banks.add(new BankListBean(R.drawable.others_bank, result.get(i).getName(), result.get(i).getValue(), false));
                    break;
            }
        }
        if (payChannelView != null)
            payChannelView.queryPayChannelForClientSuccess(banks);
    }

}
