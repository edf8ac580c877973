/*
 * Carries a registration result: a status code and message, plus one data object with the new
 * user's id and token and the customer's name and certificate id. The getters only return the
 * public fields, so a field the payload leaves out stays null, or 0 for code.
 */
package com.norveto.project.model.response;

public class RegisterResponse {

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

        public String userId;
        public String token;
        public String custName;
        public String certId;

        public String getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public String getCustName() {
            return custName;
        }

        public String getCertId() {
            return certId;
        }
    }
}
