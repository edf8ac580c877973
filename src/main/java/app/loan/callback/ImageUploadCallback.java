/*
 * Upload result hooks: success gets the response and a type string, failure gets nothing.
 */
package app.loan.callback;

import com.norveto.project.model.response.UploadFileResponse;

public interface ImageUploadCallback {

    void onSuccess(UploadFileResponse response, String type);

    void onFail();
}
