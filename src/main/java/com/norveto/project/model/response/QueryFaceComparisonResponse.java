/*
 * Maps the face-check result as a single int, isPass. A reply without it reads as 0, the same as
 * an explicit 0.
 */
package com.norveto.project.model.response;

public class QueryFaceComparisonResponse {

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

        public int isPass;

        public int getIsPass() {
            return isPass;
        }
    }
}
