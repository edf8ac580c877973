package app.model;

import com.norveto.project.model.response.BankListResponse;

import java.util.List;

/**
 * Bank-card bus payload: a name flag ("yes") and, for a reload, the card list.
 */
public class BankListBean2 {

    public String name;
    public List<BankListResponse.DataBean> dataList;

    public BankListBean2(String name, List<BankListResponse.DataBean> dataList) {
        this.name = name;
        this.dataList = dataList;
    }

    public String getName() {
        return name;
    }

    public List<BankListResponse.DataBean> getDataList() {
        return dataList;
    }
}
