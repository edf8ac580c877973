/*
 * A reply with code and msg. data is a String and is null if the reply leaves it out.
 */
package com.norveto.project.model.response;

/**
 * data is the id of the uploaded face image.
 */
public class FaceComparisonResponse {

    public int code;
    public String msg;
    public String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
