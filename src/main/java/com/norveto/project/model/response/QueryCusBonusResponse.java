/*
 * Maps the bonus summary: five int amounts, for the effective, total, drawn and share values and a
 * draw fee, each 0 when absent. Only DataBean is Serializable, so DataBean, not the response, is
 * what can be passed in a Bundle.
 */
package com.norveto.project.model.response;

import java.io.Serializable;

public class QueryCusBonusResponse {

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

        public int effectivePrice;
        public int totalPrice;
        public int drawedPrice;
        public int shareAmount;
        public int drawFee;

        public int getEffectivePrice() {
            return effectivePrice;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public int getDrawedPrice() {
            return drawedPrice;
        }

        public int getShareAmount() {
            return shareAmount;
        }

        public int getDrawFee() {
            return drawFee;
        }
    }
}
