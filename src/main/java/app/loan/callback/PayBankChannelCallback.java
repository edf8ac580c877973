/*
 * Single hook that receives a PayBankListResponse together with a separate list of BankListBean
 * entries.
 */
package app.loan.callback;

import com.norveto.project.model.bean.BankListBean;
import com.norveto.project.model.response.PayBankListResponse;

import java.util.List;

public interface PayBankChannelCallback {

    void queryPayChannelForClientSuccess(PayBankListResponse mPayBankListResponse, List<BankListBean> mList);
}
