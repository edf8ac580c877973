/*
 * The success hook receives the face comparison response; the failure hook carries no data.
 */
package app.loan.callback;

import com.norveto.project.model.response.FaceComparisonResponse;

public interface FaceComparisonCallback {

    void startFaceComparisonSuccess(FaceComparisonResponse faceComparisonResponse);

    void startFaceComparisonFail();
}
