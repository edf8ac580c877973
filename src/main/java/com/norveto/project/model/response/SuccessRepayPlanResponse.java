/*
 * Models a list of repayment plans, each with how it was repaid, a total amount, a finish date and
 * a plan status. Amount and date are int while way and status are strings whose values are not
 * defined here, and a response without data leaves the list null.
 */
package com.norveto.project.model.response;

import java.util.List;

public class SuccessRepayPlanResponse {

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

        public String repayWay;
        public int totalAmt;
        public int finishDate;
        public String planStatus;

        public String getRepayWay() {
            return repayWay;
        }

        public int getTotalAmt() {
            return totalAmt;
        }

        public int getFinishDate() {
            return finishDate;
        }

        public String getPlanStatus() {
            return planStatus;
        }
    }
}
