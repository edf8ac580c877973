/*
 * Each of the three hooks receives a URL string rather than a response object.
 */
package app.loan.callback;

public interface UploadIdCallback {

    void uploadktpSuccess(String url);

    void uploadBigheadSuccess(String url);

    void submitCustInformation(String url);
}
