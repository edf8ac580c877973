/*
 * Maps a list of payment channels, each one a name and a value. BankListBean holds the same pair
 * plus a local icon and a selection flag. The list may be null or empty.
 */
package com.norveto.project.model.response;

import java.util.List;

public class PayBankListResponse {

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

        public String name;
        public String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
