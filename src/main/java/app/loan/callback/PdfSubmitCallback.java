/*
 * Two data-free hooks: a PDF file path query and a customer info submit.
 */
package app.loan.callback;

public interface PdfSubmitCallback {

    void queryPdfFilePathSuccess();

    void submitCustInformationSuccess();

}
