/*
 * Maps the loan-detail reply. data holds the order, with its fees and a trial summary, and the
 * list of repayment plan entries. Reaching the bank name goes through data, orderInfo,
 * trialOrderInfo and transAction, and any of these steps may be null when the reply leaves it out.
 */
package com.norveto.project.model.response;

import java.util.List;

public class BorrowDetailResponse {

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

        public OrderInfoBean orderInfo;
        /**
         * May be null or empty.
         */
        public List<RepayPlanListBean> repayPlanList;

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public List<RepayPlanListBean> getRepayPlanList() {
            return repayPlanList;
        }

        public static class OrderInfoBean {

            /**
             * The nested summary of the order; the fee fields next to it sit one level up.
             */
            public TrialOrderInfoBean trialOrderInfo;
            /**
             * The fees below are doubles, so fractional amounts are kept, while the plan amounts
             * are ints; adding a plan amount to one of these widens the int to a double.
             */
            public double overduePenalty;
            public double overdueManagementFee;
            public double interest;
            public double transferServiceFee;
            public double riskApprovalFee;
            public double platformServiceFee;

            public TrialOrderInfoBean getTrialOrderInfo() {
                return trialOrderInfo;
            }

            public double getOverduePenalty() {
                return overduePenalty;
            }

            public double getOverdueManagementFee() {
                return overdueManagementFee;
            }

            public double getInterest() {
                return interest;
            }

            public double getTransferServiceFee() {
                return transferServiceFee;
            }

            public double getRiskApprovalFee() {
                return riskApprovalFee;
            }

            public double getPlatformServiceFee() {
                return platformServiceFee;
            }

            public static class TrialOrderInfoBean {

                /**
                 * The status fields are strings, so any check on them compares text, and each is
                 * null when absent.
                 */
                public String delayStatus;
                public String serialNo;
                public String loanStatus;
                /**
                 * A double here, while HistoryOrderResponse keeps a field with the same name,
                 * totalAmt, as an int.
                 */
                public double totalAmt;
                public TransActionBean transAction;
                public double normalBalance;
                /**
                 * An int: its range ends at 2147483647, which is enough for a day count or a time
                 * in seconds but not for a time in milliseconds.
                 */
                public int loanDate;
                public String loanUse;
                public String principalType;

                public String getDelayStatus() {
                    return delayStatus;
                }

                public String getSerialNo() {
                    return serialNo;
                }

                public String getLoanStatus() {
                    return loanStatus;
                }

                public double getTotalAmt() {
                    return totalAmt;
                }

                public TransActionBean getTransAction() {
                    return transAction;
                }

                public double getNormalBalance() {
                    return normalBalance;
                }

                public int getLoanDate() {
                    return loanDate;
                }

                public String getLoanUse() {
                    return loanUse;
                }

                public String getPrincipalType() {
                    return principalType;
                }

                /**
                 * The card id, bank name and transfer description for the order, all as strings.
                 */
                public static class TransActionBean {

                    public String bankCardId;
                    public String bankName;
                    public String transDesc;

                    public String getBankCardId() {
                        return bankCardId;
                    }

                    public String getBankName() {
                        return bankName;
                    }

                    public String getTransDesc() {
                        return transDesc;
                    }
                }
            }
        }

        /**
         * One plan entry: its status as a string and its amounts and date as ints, each 0 when the
         * reply leaves it out.
         */
        public static class RepayPlanListBean {

            public String planStatus;
            public int payFineAmt;
            /**
             * Has the same int range as loanDate.
             */
            public int inteDate;
            public int payPrincipalAmt;
            public int totalFee;

            public String getPlanStatus() {
                return planStatus;
            }

            public int getPayFineAmt() {
                return payFineAmt;
            }

            public int getInteDate() {
                return inteDate;
            }

            public int getPayPrincipalAmt() {
                return payPrincipalAmt;
            }

            public int getTotalFee() {
                return totalFee;
            }
        }
    }
}
