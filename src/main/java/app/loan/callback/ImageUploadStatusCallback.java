/*
 * Same shape as ImageUploadCallback with upload-named methods: success gets response and type,
 * failure nothing.
 */
package app.loan.callback;

import com.norveto.project.model.response.UploadFileResponse;

public interface ImageUploadStatusCallback {

    void uploadImgSuccess(UploadFileResponse response, String type);

    void uploadImgFail();
}
