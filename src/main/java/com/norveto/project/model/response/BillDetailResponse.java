/*
 * Holds a bill detail reply: an int code, a message and one DataBean. DataBean carries the bill's
 * amounts and statuses, one TransActionBean and a list of TrialRepayPlanListBean rows. Unlike
 * BankListResponse, none of these classes implement Serializable, so the reply cannot be put into
 * an Intent or Bundle as a Serializable value as it stands. All fields are public and every
 * accessor reads or replaces one field without copying or checking it.
 */
package com.norveto.project.model.response;

import java.util.List;

public class BillDetailResponse {

    public int code;
    public String msg;
    /**
     * Null until set; callers should check it before reaching into the nested beans, since each
     * nested object and list can be null as well.
     */
    public DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The amounts in this block are primitive doubles, so one that was never set reads 0.0 and
         * cannot be told apart from a real zero.
         */
        public double totalAmt;
        public double accrueInteAmt;
        public double fineInteBalance;
        public double odInteBalance;
        public double overdueBalance;
        public double normalBalance;
        public double normalInteBalance;
        /**
         * Statuses in this block are raw Strings with no allowed set enforced here; any comparison
         * against them must match the exact text.
         */
        public String delayStatus;
        public String loanUse;
        public String orderStatus;
        public String origOrderNo;
        public double transManagerFee;
        /**
         * oweOnetimeFee, owePeriodFee and transManagerFee are kept as separate doubles; no sum of
         * them is stored or computed in this class.
         */
        public double oweOnetimeFee;
        public double owePeriodFee;
        /**
         * A String rather than a number, unlike the fee amounts around it, so it must be parsed
         * before any arithmetic.
         */
        public String overDueManagerRate;
        public String principalType;
        public String loanStatus;
        public String serialNo;
        /**
         * totalDelayAmt, delayOrderAmt and finishDate are typed Object, unlike the double amounts
         * above, so a reader gets whatever value was stored and must test for null and for its
         * type before casting.
         */
        public Object totalDelayAmt;
        public Object delayOrderAmt;
        public Object finishDate;
        /**
         * A single nested record, null when absent; its loanUse is a separate field from
         * DataBean.loanUse and nothing keeps the two in step.
         */
        public TransActionBean transAction;
        /**
         * Held as a plain int with no conversion in this class; turning it into a date is left to
         * the caller.
         */
        public int loanDate;
        /**
         * The plan rows; null and empty are both possible, and getTrialRepayPlanList returns the
         * same instance, so sorting or editing it changes this bean.
         */
        public List<TrialRepayPlanListBean> trialRepayPlanList;

        public double getTotalAmt() {
            return totalAmt;
        }

        public void setTotalAmt(double totalAmt) {
            this.totalAmt = totalAmt;
        }

        public double getAccrueInteAmt() {
            return accrueInteAmt;
        }

        public void setAccrueInteAmt(double accrueInteAmt) {
            this.accrueInteAmt = accrueInteAmt;
        }

        public double getFineInteBalance() {
            return fineInteBalance;
        }

        public void setFineInteBalance(double fineInteBalance) {
            this.fineInteBalance = fineInteBalance;
        }

        public double getOdInteBalance() {
            return odInteBalance;
        }

        public void setOdInteBalance(double odInteBalance) {
            this.odInteBalance = odInteBalance;
        }

        public double getOverdueBalance() {
            return overdueBalance;
        }

        public void setOverdueBalance(double overdueBalance) {
            this.overdueBalance = overdueBalance;
        }

        public double getNormalBalance() {
            return normalBalance;
        }

        public void setNormalBalance(double normalBalance) {
            this.normalBalance = normalBalance;
        }

        public double getNormalInteBalance() {
            return normalInteBalance;
        }

        public void setNormalInteBalance(double normalInteBalance) {
            this.normalInteBalance = normalInteBalance;
        }

        public String getDelayStatus() {
            return delayStatus;
        }

        public void setDelayStatus(String delayStatus) {
            this.delayStatus = delayStatus;
        }

        public String getLoanUse() {
            return loanUse;
        }

        public void setLoanUse(String loanUse) {
            this.loanUse = loanUse;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrigOrderNo() {
            return origOrderNo;
        }

        public void setOrigOrderNo(String origOrderNo) {
            this.origOrderNo = origOrderNo;
        }

        public double getTransManagerFee() {
            return transManagerFee;
        }

        public void setTransManagerFee(double transManagerFee) {
            this.transManagerFee = transManagerFee;
        }

        public double getOweOnetimeFee() {
            return oweOnetimeFee;
        }

        public void setOweOnetimeFee(double oweOnetimeFee) {
            this.oweOnetimeFee = oweOnetimeFee;
        }

        public double getOwePeriodFee() {
            return owePeriodFee;
        }

        public void setOwePeriodFee(double owePeriodFee) {
            this.owePeriodFee = owePeriodFee;
        }

        public String getOverDueManagerRate() {
            return overDueManagerRate;
        }

        public void setOverDueManagerRate(String overDueManagerRate) {
            this.overDueManagerRate = overDueManagerRate;
        }

        public String getPrincipalType() {
            return principalType;
        }

        public void setPrincipalType(String principalType) {
            this.principalType = principalType;
        }

        public String getLoanStatus() {
            return loanStatus;
        }

        public void setLoanStatus(String loanStatus) {
            this.loanStatus = loanStatus;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public Object getTotalDelayAmt() {
            return totalDelayAmt;
        }

        public void setTotalDelayAmt(Object totalDelayAmt) {
            this.totalDelayAmt = totalDelayAmt;
        }

        public Object getDelayOrderAmt() {
            return delayOrderAmt;
        }

        public void setDelayOrderAmt(Object delayOrderAmt) {
            this.delayOrderAmt = delayOrderAmt;
        }

        public Object getFinishDate() {
            return finishDate;
        }

        public void setFinishDate(Object finishDate) {
            this.finishDate = finishDate;
        }

        public TransActionBean getTransAction() {
            return transAction;
        }

        public void setTransAction(TransActionBean transAction) {
            this.transAction = transAction;
        }

        public int getLoanDate() {
            return loanDate;
        }

        public void setLoanDate(int loanDate) {
            this.loanDate = loanDate;
        }

        public List<TrialRepayPlanListBean> getTrialRepayPlanList() {
            return trialRepayPlanList;
        }

        public void setTrialRepayPlanList(List<TrialRepayPlanListBean> trialRepayPlanList) {
            this.trialRepayPlanList = trialRepayPlanList;
        }

        /**
         * One transaction record: transAmt is a double defaulting to 0.0, while tradeType and
         * appointdate are Object and may hold any type or null.
         */
        public static class TransActionBean {

            public String orderNo;
            public double transAmt;
            public Object tradeType;
            public String loanUse;
            public String bankName;
            /**
             * bankName and bankCardId are independent Strings; nothing here links them to the card
             * records of BankListResponse.
             */
            public String bankCardId;
            public String transDesc;
            public Object appointdate;
            public String custNo;

            /**
             * The TransActionBean accessors only read or replace their own field.
             */
            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public double getTransAmt() {
                return transAmt;
            }

            public void setTransAmt(double transAmt) {
                this.transAmt = transAmt;
            }

            public Object getTradeType() {
                return tradeType;
            }

            public void setTradeType(Object tradeType) {
                this.tradeType = tradeType;
            }

            public String getLoanUse() {
                return loanUse;
            }

            public void setLoanUse(String loanUse) {
                this.loanUse = loanUse;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getBankCardId() {
                return bankCardId;
            }

            public void setBankCardId(String bankCardId) {
                this.bankCardId = bankCardId;
            }

            public String getTransDesc() {
                return transDesc;
            }

            public void setTransDesc(String transDesc) {
                this.transDesc = transDesc;
            }

            public Object getAppointdate() {
                return appointdate;
            }

            public void setAppointdate(Object appointdate) {
                this.appointdate = appointdate;
            }

            public String getCustNo() {
                return custNo;
            }

            public void setCustNo(String custNo) {
                this.custNo = custNo;
            }
        }

        /**
         * One row of the plan list. inteDate and payDate are ints and the principal and fine
         * amounts are doubles, all reading 0 when unset, while repayWay, finishDate, totalFee and
         * totalAmt are Object.
         */
        public static class TrialRepayPlanListBean {

            public String orderNo;
            public int inteDate;
            public int payDate;
            /**
             * The pay and actualPay amounts are stored side by side and never compared or
             * subtracted here; a row with payPrincipalAmt 100.0 and actualPayPrincipalAmt 40.0
             * leaves the remaining 60.0 for the caller to compute.
             */
            public double payPrincipalAmt;
            public double payFineAmt;
            public double actualPayPrincipalAmt;
            public double actualPayFineAmt;
            public Object repayWay;
            public Object finishDate;
            /**
             * A raw String like the statuses in DataBean; no set of values is enforced.
             */
            public String planStatus;
            /**
             * unpayFee and unpayAmt are stored as given, not derived from the fields above, so
             * they can disagree with them when set independently.
             */
            public double unpayFee;
            public double unpayAmt;
            /**
             * totalFee and totalAmt here are Object, whereas DataBean.totalAmt is a double, so
             * code moving a value between them needs an explicit conversion.
             */
            public Object totalFee;
            public Object totalAmt;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public int getInteDate() {
                return inteDate;
            }

            public void setInteDate(int inteDate) {
                this.inteDate = inteDate;
            }

            public int getPayDate() {
                return payDate;
            }

            public void setPayDate(int payDate) {
                this.payDate = payDate;
            }

            public double getPayPrincipalAmt() {
                return payPrincipalAmt;
            }

            public void setPayPrincipalAmt(double payPrincipalAmt) {
                this.payPrincipalAmt = payPrincipalAmt;
            }

            public double getPayFineAmt() {
                return payFineAmt;
            }

            public void setPayFineAmt(double payFineAmt) {
                this.payFineAmt = payFineAmt;
            }

            public double getActualPayPrincipalAmt() {
                return actualPayPrincipalAmt;
            }

            public void setActualPayPrincipalAmt(double actualPayPrincipalAmt) {
                this.actualPayPrincipalAmt = actualPayPrincipalAmt;
            }

            public double getActualPayFineAmt() {
                return actualPayFineAmt;
            }

            public void setActualPayFineAmt(double actualPayFineAmt) {
                this.actualPayFineAmt = actualPayFineAmt;
            }

            public Object getRepayWay() {
                return repayWay;
            }

            public void setRepayWay(Object repayWay) {
                this.repayWay = repayWay;
            }

            public Object getFinishDate() {
                return finishDate;
            }

            public void setFinishDate(Object finishDate) {
                this.finishDate = finishDate;
            }

            public String getPlanStatus() {
                return planStatus;
            }

            public void setPlanStatus(String planStatus) {
                this.planStatus = planStatus;
            }

            public double getUnpayFee() {
                return unpayFee;
            }

            public void setUnpayFee(double unpayFee) {
                this.unpayFee = unpayFee;
            }

            public double getUnpayAmt() {
                return unpayAmt;
            }

            public void setUnpayAmt(double unpayAmt) {
                this.unpayAmt = unpayAmt;
            }

            public Object getTotalFee() {
                return totalFee;
            }

            public void setTotalFee(Object totalFee) {
                this.totalFee = totalFee;
            }

            /**
             * Returns the stored Object as is; a caller expecting a number must check for null and
             * for the actual numeric type before casting.
             */
            public Object getTotalAmt() {
                return totalAmt;
            }

            public void setTotalAmt(Object totalAmt) {
                this.totalAmt = totalAmt;
            }
        }
    }
}
