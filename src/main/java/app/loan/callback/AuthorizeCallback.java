package app.loan.callback;

public interface AuthorizeCallback {

    void AuthorizeSuccess(String url);

    /**
     * Failure passes a result code and two message strings, not an exception.
     */
    void AuthorizeFail(int upload_result, String upload_fail_msg, String upload_fail_desc);

    void submitCustInformationSuccess();

}
