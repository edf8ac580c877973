/*
 * Checked exception; the int constructor appends the code to the error_code string resource, so
 * 500 gives that text plus "500".
 */
package com.norveto.project.model.exception;

import com.kd2.yo925.R;

import app.util.ResHelper;

public class ServerException extends Exception {
    public ServerException(String detailMessage) {
        super(detailMessage);
    }

    public ServerException(int errorCode) {
        this(ResHelper.getString(R.string.error_code) + errorCode);
    }
}
