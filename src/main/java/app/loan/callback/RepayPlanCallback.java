/*
 * Hooks that receive a SuccessRepayPlanResponse and a HistoryOrderResponse; neither method name
 * uses a Success suffix.
 */
package app.loan.callback;

import com.norveto.project.model.response.HistoryOrderResponse;
import com.norveto.project.model.response.SuccessRepayPlanResponse;

public interface RepayPlanCallback {

    void loadRepayPlan(SuccessRepayPlanResponse response);

    void loadHistoryOrder(HistoryOrderResponse response);
}
