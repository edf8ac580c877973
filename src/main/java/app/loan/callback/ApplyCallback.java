/*
 * Interface of six hooks through which an application flow hands query, upload and submit results
 * to its implementer.
 */
package app.loan.callback;

import com.norveto.project.model.response.BaseResponse;
import com.norveto.project.model.response.QueryCstInfoResponse;
import com.norveto.project.model.response.QueryOrcDetailResponse;
import com.norveto.project.model.response.UploadFileResponse;

public interface ApplyCallback {

    void queryCstInfoSuccess(QueryCstInfoResponse response);

    void queryOrcDetailSuccess(QueryOrcDetailResponse response);

    /**
     * Upload success carries the response and a type string; the failure hook carries no data.
     */
    void uploadImgSuccess(UploadFileResponse response,String type);

    void uploadImgFail();

    void submitCustInformation(BaseResponse response);

    void submitApplyStart(BaseResponse response);
}
