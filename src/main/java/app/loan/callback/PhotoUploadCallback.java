/*
 * Upload hooks with the same signatures as ImageUploadStatusCallback.
 */
package app.loan.callback;

import com.norveto.project.model.response.UploadFileResponse;

public interface PhotoUploadCallback {

    void uploadImgSuccess(UploadFileResponse response,String type);

    void uploadImgFail();
}
