/*
 * Models a response whose data is a list of bill entries, each nesting the most recent bill beside
 * four fee amounts held as int. The entry and bill types implement Serializable, which lets them
 * be put into an Intent or Bundle extra, while the outer response does not. Dates are int as well,
 * so their format is whatever the payload sends.
 */
package com.norveto.project.model.response;

import java.io.Serializable;
import java.util.List;

public class ReimbursementBillResponse {

    public int code;
    public String msg;
    /**
     * Null when the payload carries no list, which is not the same as an empty one.
     */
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

    public static class DataBean implements Serializable {

        public RecentBillBean recentBill;
        public int interest;
        public int transferServiceFee;
        public int riskApprovalFee;
        public int platformServiceFee;

        public RecentBillBean getRecentBill() {
            return recentBill;
        }

        public int getInterest() {
            return interest;
        }

        public int getTransferServiceFee() {
            return transferServiceFee;
        }

        public int getRiskApprovalFee() {
            return riskApprovalFee;
        }

        public int getPlatformServiceFee() {
            return platformServiceFee;
        }

        public static class RecentBillBean implements Serializable {

            public String orderNo;
            public int surplusRepayAmt;
            public int capitalAmt;
            public int transDate;
            public int repayDate;

            public String getOrderNo() {
                return orderNo;
            }

            public int getSurplusRepayAmt() {
                return surplusRepayAmt;
            }

            public int getCapitalAmt() {
                return capitalAmt;
            }

            public int getTransDate() {
                return transDate;
            }

            public int getRepayDate() {
                return repayDate;
            }
        }
    }
}
