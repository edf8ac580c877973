/*
 * A reply with the usual code and msg. data is kept as a String, not an int, and is null when the
 * reply has none.
 */
package com.norveto.project.model.response;

/**
 * data is the authentication state: "0", "1" or "2".
 */
public class AuthStatusResponse {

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
