/*
 * Holds a list reply: an int code, a message and a list of card records held as DataBean. Both the
 * outer class and DataBean are Serializable, so the whole reply can be passed as one object,
 * provided the list stored in data is itself a serializable list. All fields are public and the
 * accessors neither copy nor check them.
 */
package com.norveto.project.model.response;

import java.io.Serializable;
import java.util.List;

public class BankListResponse implements Serializable {

    public int code;
    public String msg;
    /**
     * Null until set; getData returns the same list instance, so edits made through it change this
     * reply.
     */
    public List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        public String accountNo;
        /**
         * The only int the constructor takes, so records built that way always have it set
         * explicitly.
         */
        public int bcId;
        public String cardName;
        public String cardNo;
        public String cardTyp;
        /**
         * createtime, merchantNo and updatetime are typed Object, so the stored value comes back
         * uncast; readers must test for null and for its actual type before using it.
         */
        public Object createtime;
        public String creator;
        public String custId;
        /**
         * Primitive, so it reads 0 when never set, as on every record made by the constructor
         * below.
         */
        public int delStatus;
        public Object merchantNo;
        public Object updatetime;
        public String updator;

        /**
         * Sets only six of the twelve fields, in the order bcId, custId, cardNo, accountNo,
         * cardTyp, cardName; the String and Object fields it skips stay null and delStatus stays
         * 0.
         */
        public DataBean(int bcId, String custId, String cardNo, String accountNo, String cardTyp, String cardName) {
            this.bcId = bcId;
            this.custId = custId;
            this.cardNo = cardNo;
            this.accountNo = accountNo;
            this.cardTyp = cardTyp;
            this.cardName = cardName;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public int getBcId() {
            return bcId;
        }

        public void setBcId(int bcId) {
            this.bcId = bcId;
        }

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getCardTyp() {
            return cardTyp;
        }

        public void setCardTyp(String cardTyp) {
            this.cardTyp = cardTyp;
        }

        public Object getCreatetime() {
            return createtime;
        }

        public void setCreatetime(Object createtime) {
            this.createtime = createtime;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public int getDelStatus() {
            return delStatus;
        }

        public void setDelStatus(int delStatus) {
            this.delStatus = delStatus;
        }

        public Object getMerchantNo() {
            return merchantNo;
        }

        public void setMerchantNo(Object merchantNo) {
            this.merchantNo = merchantNo;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

        public String getUpdator() {
            return updator;
        }

        public void setUpdator(String updator) {
            this.updator = updator;
        }
    }
}
