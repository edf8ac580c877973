/*
 * Maps a list of transactions, each with a status string and an amount, creation time and update
 * date as ints. The list may be null or empty, and missing ints read as 0.
 */
package com.norveto.project.model.response;

import java.util.List;

public class QueryGivenTransResponse {

    public int code;
    public String msg;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        public String transStatus;
        /**
         * An int, so a time stored here cannot go above 2147483647.
         */
        public int createTime;
        public int amount;
        public int updateDate;

        public String getTransStatus() {
            return transStatus;
        }

        public int getCreateTime() {
            return createTime;
        }

        public int getAmount() {
            return amount;
        }

        public int getUpdateDate() {
            return updateDate;
        }
    }
}
