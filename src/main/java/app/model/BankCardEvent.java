package app.model;

import com.norveto.project.model.response.BankListResponse;

import java.util.List;

/**
 * Bank-card bus payload: a name flag ("yes") and, for a reload, the card list.
 */
public class BankCardEvent {

    public String name;
    public List<BankListResponse.DataBean> dataList;

    public BankCardEvent(String name, List<BankListResponse.DataBean> dataList) {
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
