/*
 * Hooks for a payment code response and a pay guide response, the latter as in PayGuideCallback.
 */
package app.loan.callback;

import com.norveto.project.model.response.PayGuideResponse;
import com.norveto.project.model.response.PaymentCodeResponse;

public interface PaymentCodeCallback {

    void getPaymentCodeSuccess(PaymentCodeResponse response);

    void getPayGuideSuccess(PayGuideResponse response);

}
