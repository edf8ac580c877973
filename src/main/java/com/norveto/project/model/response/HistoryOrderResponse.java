/*
 * Maps a list of past orders, each wrapping a short trial summary with a serial number, status,
 * amount and loan date. The list is null when the reply has none, and it may also be empty.
 */
package com.norveto.project.model.response;

import java.util.List;

public class HistoryOrderResponse {

    public int code;
    public String msg;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        public TrialOrderInfoBean trialOrderInfo;

        public TrialOrderInfoBean getTrialOrderInfo() {
            return trialOrderInfo;
        }

        public static class TrialOrderInfoBean {

            public String serialNo;
            public String loanStatus;
            /**
             * An int here, unlike the double totalAmt in BorrowDetailResponse, so it cannot hold a
             * fractional amount.
             */
            public int totalAmt;
            public int loanDate;

            public String getSerialNo() {
                return serialNo;
            }

            public String getLoanStatus() {
                return loanStatus;
            }

            public int getTotalAmt() {
                return totalAmt;
            }

            public int getLoanDate() {
                return loanDate;
            }
        }
    }
}
