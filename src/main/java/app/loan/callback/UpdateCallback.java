package app.loan.callback;

/**
 * Empty interface; implementing it requires no methods.
 */
public interface UpdateCallback {

}
