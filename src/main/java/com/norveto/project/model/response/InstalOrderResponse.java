/*
 * Holds an instalment-order result: a code and message wrap a DataBean of order counts, a cash
 * loan amount, a status string and an int date field, plus a nested PaymentCodeBean with bank,
 * channel and payment-code details. The accessors only read and assign fields that are also
 * public. Every class here is Serializable, and the nested ones are static, so they can be created
 * independently.
 */
package com.norveto.project.model.response;

import java.io.Serializable;

public class InstalOrderResponse implements Serializable {

    public int code;
    public String msg;
    /**
     * Null until set; getData().getPaymentCode() needs a null check at both levels before use.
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

    public static class DataBean implements Serializable {

        /**
         * The count fields default to 0 when never set, so an absent count reads the same as zero.
         */
        public int unpaySize;
        public PaymentCodeBean paymentCode;
        public int cashLoanAmount;
        public int loanOrderSize;
        /**
         * Kept as a free-form String with no check against any fixed set of values.
         */
        public String loanStatus;
        /**
         * Stored as a plain int with no conversion or validation on set or get.
         */
        public int maturityDate;

        public int getUnpaySize() {
            return unpaySize;
        }

        public PaymentCodeBean getPaymentCode() {
            return paymentCode;
        }

        public int getCashLoanAmount() {
            return cashLoanAmount;
        }

        public int getLoanOrderSize() {
            return loanOrderSize;
        }

        public String getLoanStatus() {
            return loanStatus;
        }

        public int getMaturityDate() {
            return maturityDate;
        }

        public void setUnpaySize(int unpaySize) {
            this.unpaySize = unpaySize;
        }

        public void setPaymentCode(PaymentCodeBean paymentCode) {
            this.paymentCode = paymentCode;
        }

        public void setCashLoanAmount(int cashLoanAmount) {
            this.cashLoanAmount = cashLoanAmount;
        }

        public void setLoanOrderSize(int loanOrderSize) {
            this.loanOrderSize = loanOrderSize;
        }

        public void setLoanStatus(String loanStatus) {
            this.loanStatus = loanStatus;
        }

        public void setMaturityDate(int maturityDate) {
            this.maturityDate = maturityDate;
        }

        /**
         * Holds the same eight field names as PaymentCodeResponse.DataBean, but there loanAmount
         * is double and here it is int, and only this one is Serializable. Copying across needs a
         * cast that drops the fraction, so 150.75 becomes 150.
         */
        public static class PaymentCodeBean implements Serializable {

            public String bankName;
            public String channel;
            public String expireTime;
            /**
             * An int rather than a boolean, so any integer is accepted; nothing limits it to 0 or
             * 1.
             */
            public int isStatic;
            public int loanAmount;
            public String paymentType;
            /**
             * The accessor names getPayment_code and setPayment_code keep the underscore.
             * JavaBeans introspection therefore reports the property as payment_code, not
             * paymentCode.
             */
            public String payment_code;
            public String status;

            public String getBankName() {
                return bankName;
            }

            public String getChannel() {
                return channel;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public int getIsStatic() {
                return isStatic;
            }

            public int getLoanAmount() {
                return loanAmount;
            }

            public String getPaymentType() {
                return paymentType;
            }

            public String getPayment_code() {
                return payment_code;
            }

            public String getStatus() {
                return status;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }

            public void setIsStatic(int isStatic) {
                this.isStatic = isStatic;
            }

            public void setLoanAmount(int loanAmount) {
                this.loanAmount = loanAmount;
            }

            public void setPaymentType(String paymentType) {
                this.paymentType = paymentType;
            }

            public void setPayment_code(String payment_code) {
                this.payment_code = payment_code;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
