/*
 * A reply with code and msg, and a String data that is null when the reply leaves it out.
 */
package com.norveto.project.model.response;

/**
 * data is the invitation code.
 */
public class InvitationCodeResponse {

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
