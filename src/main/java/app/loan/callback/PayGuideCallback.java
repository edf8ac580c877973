/*
 * Hooks for a pay guide response and an InstalOrderResponse, the latter matching
 * InstalOrderCallback.
 */
package app.loan.callback;

import com.norveto.project.model.response.InstalOrderResponse;
import com.norveto.project.model.response.PayGuideResponse;

public interface PayGuideCallback {

    void getPayGuideSuccess(PayGuideResponse response);

    void queryInstalOrderSuccess(InstalOrderResponse response);

}
