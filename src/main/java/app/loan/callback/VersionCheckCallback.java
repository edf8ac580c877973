package app.loan.callback;

/**
 * No methods declared; implementing classes take on no obligations.
 */
public interface VersionCheckCallback {

}
