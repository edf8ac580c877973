package app.loan.callback;

public interface SubmitCallback {

    /**
     * Implementers must match this exact spelling, including the lowercase o.
     */
    void submitonSuccess();

}
