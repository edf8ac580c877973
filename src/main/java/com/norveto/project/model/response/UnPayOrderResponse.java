/*
 * Models a list of unpaid orders, each with its original order number, loan status, total amount
 * and maturity date. Unlike the bill and trial types, its DataBean is not Serializable, so it
 * cannot be put into an Intent through putExtra(String, Serializable) as it stands.
 */
package com.norveto.project.model.response;

import java.util.List;

public class UnPayOrderResponse {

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

        public String origOrderNo;
        public String loanStatus;
        public int totalAmt;
        public int maturityDate;

        public String getOrigOrderNo() {
            return origOrderNo;
        }

        public String getLoanStatus() {
            return loanStatus;
        }

        public int getTotalAmt() {
            return totalAmt;
        }

        public int getMaturityDate() {
            return maturityDate;
        }
    }
}
