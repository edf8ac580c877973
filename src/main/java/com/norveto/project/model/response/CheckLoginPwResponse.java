/*
 * A reply with code and msg. The count in data arrives as a String, so it must be parsed before
 * any arithmetic.
 */
package com.norveto.project.model.response;

/**
 * On a wrong password data is the number of tries left.
 */
public class CheckLoginPwResponse {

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
