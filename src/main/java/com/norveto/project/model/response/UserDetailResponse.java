/*
 * Carries a customer's name and certificate id under data, beside the status code and message. Its
 * DataBean has the same two fields as RegisterResponse.DataBean, but no user id or token.
 */
package com.norveto.project.model.response;

public class UserDetailResponse {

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

        public String custName;
        public String certId;

        public String getCustName() {
            return custName;
        }

        public String getCertId() {
            return certId;
        }
    }
}
