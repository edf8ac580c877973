/*
 * Declares no methods; implementing it adds no obligations.
 */
package app.loan.callback;

public interface ReservedCallback {

}
