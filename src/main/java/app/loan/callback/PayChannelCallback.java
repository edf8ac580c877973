/*
 * Single hook that receives only a list of BankListBean entries.
 */
package app.loan.callback;

import com.norveto.project.model.bean.BankListBean;

import java.util.List;

public interface PayChannelCallback {

    void queryPayChannelForClientSuccess(List<BankListBean> banks);
}
