/*
 * Declares no methods, so any class can implement it without adding code.
 */
package app.loan.callback;

public interface NullCallback {

}
