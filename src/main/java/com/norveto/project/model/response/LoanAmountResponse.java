/*
 * Maps the loan-amount reply: a status string, a cash amount and a day count. The amount and day
 * count are ints that read as 0 when the reply leaves them out.
 */
package com.norveto.project.model.response;

public class LoanAmountResponse {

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

    public static class DataBean {

        public String loanStatus;
        public int cashLoanAmount;
        public int day;

        public String getLoanStatus() {
            return loanStatus;
        }

        public int getCashLoanAmount() {
            return cashLoanAmount;
        }

        public int getDay() {
            return day;
        }
    }
}
