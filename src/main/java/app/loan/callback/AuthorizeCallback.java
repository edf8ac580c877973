package app.loan.callback;

public interface AuthorizeCallback {

    void authorizeSuccess(String type);

    /**
     * Failure passes the picture to show and the dialog's title and message, not an exception.
     */
    void authorizeFail(int imageRes, String title, String message);

    void submitCustInformationSuccess();

}
