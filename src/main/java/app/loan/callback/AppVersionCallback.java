package app.loan.callback;

/**
 * 无实际业务
 */
public interface AppVersionCallback {

}
