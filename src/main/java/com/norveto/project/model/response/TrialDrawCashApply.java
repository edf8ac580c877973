/*
 * Holds the trial calculation of a cash draw: a status code and message, then one DataBean with
 * the fees, term and pay date. DataBean is Serializable because WaitActivity reads it back with
 * getSerializableExtra and passes it on to BorrowSuccessActivity.
 */
package com.norveto.project.model.response;

import java.io.Serializable;

public class TrialDrawCashApply {

    public int code;
    public String msg;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        public int totalFee;
        public int realArrivalFee;
        /**
         * WaitActivity sends this value with principalType in the draw request, so both must come
         * from the same trial.
         */
        public int termDay;
        public String principalType;
        public int totalPayFee;
        public int payDate;

        public int getTotalFee() {
            return totalFee;
        }

        public int getRealArrivalFee() {
            return realArrivalFee;
        }

        public int getTermDay() {
            return termDay;
        }

        public String getPrincipalType() {
            return principalType;
        }

        public int getTotalPayFee() {
            return totalPayFee;
        }

        public int getPayDate() {
            return payDate;
        }
    }
}
