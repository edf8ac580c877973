/*
 * Holds a delay-order result as plain data: a top-level code and message wrap a DataBean, which
 * carries fee, rate and total figures and a TrialOrderInfoBean, which in turn holds a list of
 * TrialRepayPlanListBean entries. No method computes anything: every getter returns its field and
 * every setter assigns it. Because the fields are also public, direct field access and the
 * accessors reach the same storage. All four classes are Serializable, and the nested ones are
 * static, so each can be built on its own without an enclosing instance.
 */
package com.norveto.project.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared in any of these classes, so Java derives one from each class's
 * shape. Adding, removing or retyping a field changes that derived id, and streams written before
 * the change then fail to deserialize.
 */
public class DelayOrderResponse implements Serializable {

    /**
     * Defaults to 0 when never set, so a reader cannot tell an unset code from an explicit 0.
     */
    public int code;
    public String msg;
    /**
     * Null until set, and nothing here creates the nested objects. A chain such as
     * getData().getTrialOrderInfo().getTrialRepayPlanList() needs a null check at each level.
     */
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

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested type: new DelayOrderResponse.DataBean() works without an outer instance, and
     * an unset DataBean reads 0 for every int field and null for trialOrderInfo.
     */
    public static class DataBean implements Serializable {

        public TrialOrderInfoBean trialOrderInfo;
        /**
         * The amount fields here are int, so they hold whole numbers only. A caller holding 12.5
         * must cast it to pass it to the setter, which then stores 12. Values above 2147483647
         * cannot be represented.
         */
        public int delayPayFee;
        /**
         * Held as a whole number like the amounts beside it; no scaling or range check is applied
         * on set or get.
         */
        public int delayRate;
        public int totalAmount;

        public TrialOrderInfoBean getTrialOrderInfo() {
            return trialOrderInfo;
        }

        public int getDelayPayFee() {
            return delayPayFee;
        }

        public int getDelayRate() {
            return delayRate;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public void setTrialOrderInfo(TrialOrderInfoBean trialOrderInfo) {
            this.trialOrderInfo = trialOrderInfo;
        }

        public void setDelayPayFee(int delayPayFee) {
            this.delayPayFee = delayPayFee;
        }

        public void setDelayRate(int delayRate) {
            this.delayRate = delayRate;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * Mixes field types: most amounts are double, delayOrderAmt and loanDate are int, and
         * several fields are typed Object. For those Object fields the runtime class is whatever
         * the setter received, so a reader has to check or cast before use.
         */
        public static class TrialOrderInfoBean implements Serializable{

            /**
             * The balances in this class are double, which is binary floating point. A value like
             * 0.1 is stored approximately, so adding 0.1 and 0.2 gives 0.30000000000000004 rather
             * than 0.3.
             */
            public double odInteBalance;
            public double overdueBalance;
            /**
             * A String, unlike delayRate in DataBean, which is int. The two rates cannot be
             * compared arithmetically without first parsing this one.
             */
            public String overDueManagerRate;
            public String loanStatus;
            public String loanUse;
            public double accrueInteAmt;
            /**
             * Object-typed fields accept any value, including one that is not Serializable. If
             * such a value is stored, Java serialization of this bean throws
             * NotSerializableException when it is written.
             */
            public Object transAction;
            public double totalAmt;
            public String principalType;
            public double fineInteBalance;
            public int loanDate;
            public double transManagerFee;
            public double oweOnetimeFee;
            public String serialNo;
            public double normalBalance;
            public double normalInteBalance;
            public String origOrderNo;
            public Object orderStatus;
            public Object totalDelayAmt;
            public Object finishDate;
            /**
             * Null until set rather than an empty list, so code iterating it must guard against
             * null first.
             */
            public List<TrialRepayPlanListBean> trialRepayPlanList;

            /**
             * Declared as int among mostly double amounts, so it truncates nothing itself but
             * cannot hold a fractional value passed through a cast.
             */
            public int delayOrderAmt;

            public int getDelayOrderAmt() {
                return delayOrderAmt;
            }

            public void setDelayOrderAmt(int delayOrderAmt) {
                this.delayOrderAmt = delayOrderAmt;
            }

            public double getOdInteBalance() {
                return odInteBalance;
            }

            public double getOverdueBalance() {
                return overdueBalance;
            }

            public String getOverDueManagerRate() {
                return overDueManagerRate;
            }

            public String getLoanStatus() {
                return loanStatus;
            }

            public String getLoanUse() {
                return loanUse;
            }

            public double getAccrueInteAmt() {
                return accrueInteAmt;
            }

            public Object getTransAction() {
                return transAction;
            }

            public double getTotalAmt() {
                return totalAmt;
            }

            public String getPrincipalType() {
                return principalType;
            }

            public double getFineInteBalance() {
                return fineInteBalance;
            }

            public int getLoanDate() {
                return loanDate;
            }

            public double getTransManagerFee() {
                return transManagerFee;
            }

            public double getOweOnetimeFee() {
                return oweOnetimeFee;
            }

            public String getSerialNo() {
                return serialNo;
            }

            public double getNormalBalance() {
                return normalBalance;
            }

            public double getNormalInteBalance() {
                return normalInteBalance;
            }

            public String getOrigOrderNo() {
                return origOrderNo;
            }

            public Object getOrderStatus() {
                return orderStatus;
            }

            public Object getTotalDelayAmt() {
                return totalDelayAmt;
            }

            public Object getFinishDate() {
                return finishDate;
            }

            /**
             * Returns the stored list reference itself, so adding or removing entries through the
             * result changes this bean's list.
             */
            public List<TrialRepayPlanListBean> getTrialRepayPlanList() {
                return trialRepayPlanList;
            }

            public void setOdInteBalance(double odInteBalance) {
                this.odInteBalance = odInteBalance;
            }

            public void setOverdueBalance(double overdueBalance) {
                this.overdueBalance = overdueBalance;
            }

            public void setOverDueManagerRate(String overDueManagerRate) {
                this.overDueManagerRate = overDueManagerRate;
            }

            public void setLoanStatus(String loanStatus) {
                this.loanStatus = loanStatus;
            }

            public void setLoanUse(String loanUse) {
                this.loanUse = loanUse;
            }

            public void setAccrueInteAmt(double accrueInteAmt) {
                this.accrueInteAmt = accrueInteAmt;
            }

            public void setTransAction(Object transAction) {
                this.transAction = transAction;
            }

            public void setTotalAmt(double totalAmt) {
                this.totalAmt = totalAmt;
            }

            public void setPrincipalType(String principalType) {
                this.principalType = principalType;
            }

            public void setFineInteBalance(double fineInteBalance) {
                this.fineInteBalance = fineInteBalance;
            }

            public void setLoanDate(int loanDate) {
                this.loanDate = loanDate;
            }

            public void setTransManagerFee(double transManagerFee) {
                this.transManagerFee = transManagerFee;
            }

            public void setOweOnetimeFee(double oweOnetimeFee) {
                this.oweOnetimeFee = oweOnetimeFee;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
            }

            public void setNormalBalance(double normalBalance) {
                this.normalBalance = normalBalance;
            }

            public void setNormalInteBalance(double normalInteBalance) {
                this.normalInteBalance = normalInteBalance;
            }

            public void setOrigOrderNo(String origOrderNo) {
                this.origOrderNo = origOrderNo;
            }

            public void setOrderStatus(Object orderStatus) {
                this.orderStatus = orderStatus;
            }

            public void setTotalDelayAmt(Object totalDelayAmt) {
                this.totalDelayAmt = totalDelayAmt;
            }

            public void setFinishDate(Object finishDate) {
                this.finishDate = finishDate;
            }

            /**
             * Stores the reference passed in without copying it, so later changes the caller makes
             * to that list show up here. Passing null leaves the field null.
             */
            public void setTrialRepayPlanList(List<TrialRepayPlanListBean> trialRepayPlanList) {
                this.trialRepayPlanList = trialRepayPlanList;
            }

            /**
             * One entry of the trial repayment plan list; like its enclosing classes it only holds
             * values. Its totalAmt and finishDate are Object, while TrialOrderInfoBean.totalAmt is
             * double, so code moving a total between them must convert it explicitly.
             */
            public static class TrialRepayPlanListBean implements Serializable{

                public int inteDate;
                /**
                 * A double, while actualPayFineAmt below is an int. Comparing them promotes the
                 * int to double: payFineAmt 10.5 against actualPayFineAmt 10 gives a difference of
                 * 0.5.
                 */
                public double payFineAmt;
                public String planStatus;
                /**
                 * Principal amounts in this entry are int, unlike the double balances in
                 * TrialOrderInfoBean. Summing entries into one of those balances widens each value
                 * without loss.
                 */
                public int payPrincipalAmt;
                public String orderNo;
                public int payDate;
                /**
                 * Typed Object like the finishDate of TrialOrderInfoBean, so whatever value was
                 * set comes back unchanged and uninterpreted.
                 */
                public Object finishDate;
                public int actualPayFineAmt;
                public int actualPayPrincipalAmt;
                public Object totalAmt;
                public Object totalFee;
                public Object repayWay;
                /**
                 * The unpaid amount and fee fields are Object as well. Arithmetic on them needs a
                 * cast to a numeric type, which throws ClassCastException if another type was
                 * stored.
                 */
                public Object unpayAmt;
                public Object unpayFee;

                public int getInteDate() {
                    return inteDate;
                }

                public double getPayFineAmt() {
                    return payFineAmt;
                }

                public String getPlanStatus() {
                    return planStatus;
                }

                public int getPayPrincipalAmt() {
                    return payPrincipalAmt;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public int getPayDate() {
                    return payDate;
                }

                public Object getFinishDate() {
                    return finishDate;
                }

                public int getActualPayFineAmt() {
                    return actualPayFineAmt;
                }

                public int getActualPayPrincipalAmt() {
                    return actualPayPrincipalAmt;
                }

                public Object getTotalAmt() {
                    return totalAmt;
                }

                public Object getTotalFee() {
                    return totalFee;
                }

                public Object getRepayWay() {
                    return repayWay;
                }

                public Object getUnpayAmt() {
                    return unpayAmt;
                }

                public Object getUnpayFee() {
                    return unpayFee;
                }

                public void setInteDate(int inteDate) {
                    this.inteDate = inteDate;
                }

                public void setPayFineAmt(double payFineAmt) {
                    this.payFineAmt = payFineAmt;
                }

                public void setPlanStatus(String planStatus) {
                    this.planStatus = planStatus;
                }

                public void setPayPrincipalAmt(int payPrincipalAmt) {
                    this.payPrincipalAmt = payPrincipalAmt;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public void setPayDate(int payDate) {
                    this.payDate = payDate;
                }

                public void setFinishDate(Object finishDate) {
                    this.finishDate = finishDate;
                }

                public void setActualPayFineAmt(int actualPayFineAmt) {
                    this.actualPayFineAmt = actualPayFineAmt;
                }

                public void setActualPayPrincipalAmt(int actualPayPrincipalAmt) {
                    this.actualPayPrincipalAmt = actualPayPrincipalAmt;
                }

                public void setTotalAmt(Object totalAmt) {
                    this.totalAmt = totalAmt;
                }

                public void setTotalFee(Object totalFee) {
                    this.totalFee = totalFee;
                }

                public void setRepayWay(Object repayWay) {
                    this.repayWay = repayWay;
                }

                public void setUnpayAmt(Object unpayAmt) {
                    this.unpayAmt = unpayAmt;
                }

                public void setUnpayFee(Object unpayFee) {
                    this.unpayFee = unpayFee;
                }
            }
        }
    }
}
