/*
 * Holds a payment-code result: a numeric code, a message, and a DataBean with bank, channel,
 * expiry, static flag, loan amount, payment type, the code itself and a status. Unlike
 * DelayOrderResponse and InstalOrderResponse, neither this class nor its DataBean implements
 * Serializable, so Java object serialization of an instance throws NotSerializableException.
 */
package com.norveto.project.model.response;

public class PaymentCodeResponse {

    public int code;
    public String msg;
    /**
     * Null until set, and no accessor here creates a DataBean, so reading through getData() needs
     * a null check.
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

    public static class DataBean {

        public String bankName;
        public String channel;
        /**
         * Kept as a String and never parsed here, so any format is accepted and comparing expiry
         * times needs parsing elsewhere.
         */
        public String expireTime;
        public int isStatic;
        /**
         * A double here, while the matching field in InstalOrderResponse.PaymentCodeBean is int. A
         * value such as 99.5 survives here but must be cast to 99 to go there.
         */
        public double loanAmount;
        public String paymentType;
        /**
         * The getter and setter keep the underscore, so bean introspection names the property
         * payment_code.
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

        public double getLoanAmount() {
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

        public void setLoanAmount(double loanAmount) {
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
