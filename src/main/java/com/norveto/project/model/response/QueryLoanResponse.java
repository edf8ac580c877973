/*
 * Maps the loan-application reply: a fixed limit, a bank card, and a list of pricing options by
 * term. DataBean and both of its nested classes are Serializable, so the whole set can be passed
 * on in a Bundle; the outer response class is not.
 */
package com.norveto.project.model.response;

import java.io.Serializable;
import java.util.List;

public class QueryLoanResponse {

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

        public int fixedLimit;
        public BankCardBean bankCard;
        /**
         * May be null or empty.
         */
        public List<ClsPricesBean> clsPrices;

        public int getFixedLimit() {
            return fixedLimit;
        }

        public BankCardBean getBankCard() {
            return bankCard;
        }

        /**
         * The only setter here, so after loading a caller can put in a different card, for example
         * one built with the BankCardBean constructor.
         */
        public void setBankCard(BankCardBean bankCard) {
            this.bankCard = bankCard;
        }

        public List<ClsPricesBean> getClsPrices() {
            return clsPrices;
        }

        public static class BankCardBean implements Serializable {

            public int bcId;
            public String custId;
            public String cardNo;
            public String cardTyp;
            /**
             * Typed as Object, so its runtime value must itself be serializable or writing the
             * bean fails; the same holds for createtime and updatetime.
             */
            public Object merchantNo;
            public String creator;
            public String updator;
            public Object createtime;
            public Object updatetime;
            public int delStatus;
            public String cardName;
            public String accountNo;

            /**
             * Takes twelve arguments in field order; several are adjacent Strings, so swapping two
             * of them still compiles.
             */
            public BankCardBean(int bcId, String custId, String cardNo, String cardTyp, Object merchantNo, String creator, String updator, Object createtime, Object updatetime, int delStatus, String cardName, String accountNo) {
                this.bcId = bcId;
                this.custId = custId;
                this.cardNo = cardNo;
                this.cardTyp = cardTyp;
                this.merchantNo = merchantNo;
                this.creator = creator;
                this.updator = updator;
                this.createtime = createtime;
                this.updatetime = updatetime;
                this.delStatus = delStatus;
                this.cardName = cardName;
                this.accountNo = accountNo;
            }

            /**
             * Only bcId, cardName and accountNo have getters; the other fields are read as public
             * fields.
             */
            public int getBcId() {
                return bcId;
            }

            public String getCardName() {
                return cardName;
            }

            public String getAccountNo() {
                return accountNo;
            }
        }

        /**
         * One pricing option for a term length in days, with its interest and fees as ints and its
         * pay date as a string.
         */
        public static class ClsPricesBean implements Serializable {

            public int termDay;
            public String principalType;
            public int totalInterest;
            public int totalFee;
            public int platformServiceFee;
            public String payDate;

            public int getTermDay() {
                return termDay;
            }

            public String getPrincipalType() {
                return principalType;
            }

            public int getTotalInterest() {
                return totalInterest;
            }

            public int getTotalFee() {
                return totalFee;
            }

            public int getPlatformServiceFee() {
                return platformServiceFee;
            }

            public String getPayDate() {
                return payDate;
            }
        }
    }
}
