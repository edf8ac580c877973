/*
 * Static accessors over the app's Preferences store. The store is fetched afresh from ResHelper's
 * context on every call, so the class itself keeps no state. Each getter pairs a key with a
 * fallback that is returned while the key is absent. Grouped writers such as saveSession,
 * setLoginInfo, setLoanInfo, setUpdateInfo and setRiverConfig fill several keys at once, and
 * separate getters read those keys back. clearSettings removes only a subset of keys, so some
 * getters return their fallbacks again while the rest keep their stored values.
 */
package app.settings;

import app.config.AppConfig;
import app.util.Preferences;
import app.util.ResHelper;
import app.util.VersionUtils;

import java.util.List;

/**
 * 应用配置
 */

public class AppSettings {

    // 保存登录会话
    public static void saveSession(String id, String phone, String token, String custName){

        // id and token are written before phone is inspected, so they stay stored even if the
        // phone step throws. phone must not be null, because isEmpty is called on it.
        Preferences.getInstance(ResHelper.getContext()).put(AppConfig.ParamKeys.ID_KEY, id);

        Preferences.getInstance(ResHelper.getContext()).put(AppConfig.ParamKeys.TOKEN_KEY, token);

        // An empty or one-character phone is not written, and the previously stored phone stays.
        // Example: "08123" is saved as "8123", "8123" is saved unchanged, and "0" is skipped.
        if (!phone.isEmpty() && phone.length()>1){
            String pencode = "";
            // Only one leading zero is removed, so "00812" is stored as "0812".
            if (phone.startsWith("0")){
                pencode = phone.substring(1,phone.length());
            }else{
                pencode = phone;
            }

            Preferences.getInstance(ResHelper.getContext()).put(AppConfig.ParamKeys.PHONE_KEY, pencode);
        }

        // CUST_NAME_KEY is also written by setLoginInfo and setUserName, so whichever of them runs
        // last decides the stored value.
        Preferences.getInstance(ResHelper.getContext()).put(AppConfig.ParamKeys.CUST_NAME_KEY, custName);
    }

    // 国家号码
    public static String getCountryCode(){
        // Returns the stored code, or the fixed fallback while none is saved. clearSettings does
        // not remove this key.
        return Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.COUNTRY_CODE_KEY, "62");
    }

    // 客户姓名
    public static String getCustName(){
        // After clearSettings this still returns the last name, because CUST_NAME_KEY is kept
        // while USER_NAME_KEY is removed. So getCustName and getUserName can differ.
        return Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.CUST_NAME_KEY, "");
    }

    // 最新版本升级描述
    public static String getUpdateDescription(){
        // Returns the description stored by setUpdateInfo, or a fixed prompt text until one is
        // stored.
        return Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.DESCRIPTION_KEY, "Perbarui sekarang");
    }

    // 获取借款金额
    public static int getLoanAmount(){
        // Written by setLoanAmount. clearSettings removes the key, so this reads 0 afterwards.
        return Preferences.getInstance(ResHelper.getContext())
                .getInt(AppConfig.ParamKeys.LOAN_AMOUNT_KEY, 0);
    }

    public static String getUserId(){
        // Reads the id saved by saveSession. It is empty after clearSettings.
        return Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.ID_KEY, "");
    }

    // KTP号码
    public static String getKtp(){
        // Filled by setLoginInfo. clearSettings removes it, and it reads empty afterwards.
        return  Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.KTP_KEY, "");
    }

    // 纬度
    public static String getLatitude(){
        // setLocation stores coordinates as text. clearSettings removes both, so latitude and
        // longitude read "0" afterwards.
        return Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.LATITUDE_KEY, "0");
    }

    // 借款状态
    public static String getLoanStatus(){
        // Holds the loan status passed to setLoanInfo. It reads "0" when unset or after
        // clearSettings.
        return Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.LOAN_STATUS_KEY, "0");
    }

    // 定位城市
    public static String getLocationCity(){
        // clearSettings does not touch this key, so a stored city survives it.
        return Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.LOCATION_CITY_KEY, "unkown");
    }

    // 经度
    public static String getLongitude(){
        // Pairs with getLatitude, since one setLocation call writes both.
        return  Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.LONGITUDE_KEY, "0");
    }

    // 手机号码
    public static String getPhone(){
        // Reads the phone saved by saveSession, with one leading zero already removed.
        return Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.PHONE_KEY, "");
    }

    // 登录令牌
    public static String getToken(){
        // Reads the token saved by saveSession.
        return Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.TOKEN_KEY, "");
    }

    // 用户名
    public static String getUserName(){
        // Reads USER_NAME_KEY, which setLoginInfo and setUserName both fill.
        return Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.USER_NAME_KEY, "");
    }

    public static String getVersionName(){
        // The fallback argument is evaluated before getString runs. So
        // VersionUtils.getVersionName() is called on every read, even when a version name is
        // already stored.
        return Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.VERSION_NAME_KEY, VersionUtils.getVersionName());
    }

    // 新版本下载链接
    public static String getDownloadUrl(){
        // Reads the downloadUrl stored by setUpdateInfo, or "0" when it is absent.
        return Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.VERSION_URL_KEY, "0");
    };

    // 应用归因
    public static String getAdContent(){
        // Each of the four channel getters falls back to "googleplay" until setChannels stores
        // values. clearSettings leaves all four in place.
        return Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.AD_CONTENT, "googleplay");
    }

    public static String getAdMedia(){
        return Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.AD_MEDIA, "googleplay");
    }

    public static String getAdSource(){
        return Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.AD_SOURCE, "googleplay");
    }

    public static String getAdWord(){
        return Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.AD_WORD, "googleplay");
    }

    /**
     * Falls back to "fail", and getRetryFlag falls back to "no". clearSettings removes neither
     * key.
     */
    public static String getLastResult(){
        return Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.SAVE_STATUS, "fail");
    }

    public static String getRetryFlag(){
        return Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.SAVE_STATUS_FLAG, "no");
    }




    /**
     * This key is separate from the cash loan amount that setLoanInfo writes. getLoanAmount reads
     * this one.
     */
    public static void setLoanAmount(int loanAmount){
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.LOAN_AMOUNT_KEY, loanAmount);
    }

    // 获取借款天数
    public static int getCashLoanDay(){
        // Falls back to 14, also right after clearSettings, which removes the stored day count. So
        // a cleared session reports 14 days, not 0.
        return Preferences.getInstance(ResHelper.getContext())
                .getInt(AppConfig.ParamKeys.CASH_LOAN_DAY_KEY, 14);
    }

    /**
     * Reads the status stored by setRiverConfig, or 0 when it is unset. clearSettings keeps it.
     */
    public static int getDiversionStatus(){
        return Preferences.getInstance(ResHelper.getContext())
                .getInt(AppConfig.ParamKeys.DIVERSION_STATUS_KEY, 0);
    }

    public static String getRiverUrl(){
        // The fallback is built from getWebUrl, so it follows any host stored by setWebUrl: with
        // web host W, an unset river URL reads W + "#/river?id=1". getWebUrl is called on every
        // read, even when a river URL is stored.
        return Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.DIVERSION_URL, getWebUrl() + "#/river?id=1");
    }

    public static int getUpdateType(){
        // Falls back to 2 until setUpdateInfo stores a type. clearSettings does not remove it.
        return Preferences.getInstance(ResHelper.getContext())
                .getInt(AppConfig.ParamKeys.UPGRADE_TYPE_KEY, 2);
    }

    public static int getUserAvatar(){
        // clearSettings removes the avatar value, so this reads 0 afterwards.
        return Preferences.getInstance(ResHelper.getContext())
                .getInt(AppConfig.ParamKeys.USER_AVATAR_KEY, 0);
    }

    public static int getPopupFlag(){
        // Falls back to 1. setPopupFlag writes it, and clearSettings keeps it.
        return Preferences.getInstance(ResHelper.getContext())
                .getInt(AppConfig.ParamKeys.SAVE_POPUP_FLAG, 1);
    }

    // 获取借款额度
    public static int getCashLoanAmount(){
        // Written together with the loan status and the loan days by setLoanInfo.
        return Preferences.getInstance(ResHelper.getContext())
                .getInt(AppConfig.ParamKeys.CASH_LOAN_AMOUNT_KEY, 0);
    }

    public static void setUserAvatar(int userAvatar){
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.USER_AVATAR_KEY, userAvatar);
    }

    public static void setPopupFlag(int popupFlag){
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.SAVE_POPUP_FLAG, popupFlag);
    }

    // 设置用户是否强制升级
    public static void setForceUpdate(boolean forceUpdate){
        // Read by isForceUpdate, whose fallback is true. So removing this key in clearSettings
        // turns the flag to true, not false.
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.UPGRADE_FLAG_KEY, forceUpdate);
    }

    // 设置用户中心地址
    public static void setUserCenterUrl(String userCenterUrl){
        // Stored under BASE_URL_KEY, which getUserCenterUrl reads.
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.BASE_URL_KEY, userCenterUrl);
    }

    // 保存应用归因
    public static void setChannels(String adSource, String adMedia, String adWord, String adContent){
        // Each argument goes to its own key and is read back by the getter of the matching name.
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.AD_SOURCE, adSource);
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.AD_MEDIA, adMedia);
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.AD_WORD, adWord);
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.AD_CONTENT, adContent);
    }

    public static void setLoginInfo(String username, String ktp){
        // username is stored under both USER_NAME_KEY and CUST_NAME_KEY, so getUserName and
        // getCustName both return it.
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.USER_NAME_KEY, username);
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.CUST_NAME_KEY, username);
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.KTP_KEY, ktp);
    }

    // 保存用户名
    public static void setUserName(String userName){
        // Writes the same two name keys as setLoginInfo but leaves KTP_KEY untouched.
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.USER_NAME_KEY, userName);
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.CUST_NAME_KEY, userName);

    }

    public static void setLocation(double lat, double lng){
        // Concatenating with "" gives Java's string form of the double, so -6.2 is stored and
        // later returned as "-6.2".
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.LATITUDE_KEY, lat+"");
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.LONGITUDE_KEY, lng+"");
    }

    // 清空设置
    public static void clearSettings(){
        // Resets only login, loan and update state. Phone, customer name, channels, version
        // info, river settings and popup flag remain. Afterwards isForceUpdate returns true and
        // getUserCenterUrl returns its built-in default.
        Preferences.getInstance(ResHelper.getContext())
                .remove(AppConfig.ParamKeys.ID_KEY);
        Preferences.getInstance(ResHelper.getContext())
                .remove(AppConfig.ParamKeys.TOKEN_KEY);
        Preferences.getInstance(ResHelper.getContext())
                .remove(AppConfig.ParamKeys.LOAN_STATUS_KEY);
        Preferences.getInstance(ResHelper.getContext())
                .remove(AppConfig.ParamKeys.CASH_LOAN_AMOUNT_KEY);
        Preferences.getInstance(ResHelper.getContext())
                .remove(AppConfig.ParamKeys.CASH_LOAN_DAY_KEY);
        Preferences.getInstance(ResHelper.getContext())
                .remove(AppConfig.ParamKeys.AUTHENTICATION_STEP_KEY);
        Preferences.getInstance(ResHelper.getContext())
                .remove(AppConfig.ParamKeys.USER_NAME_KEY);
        Preferences.getInstance(ResHelper.getContext())
                .remove(AppConfig.ParamKeys.KTP_KEY);
        Preferences.getInstance(ResHelper.getContext())
                .remove(AppConfig.ParamKeys.USER_AVATAR_KEY);
        // Also drops the list shared by saveList and loadList.
        Preferences.getInstance(ResHelper.getContext())
                .remove(AppConfig.ParamKeys.AUTHORIZE_LIST_KEY);
        Preferences.getInstance(ResHelper.getContext())
                .remove(AppConfig.ParamKeys.LOAN_AMOUNT_KEY);
        Preferences.getInstance(ResHelper.getContext())
                .remove(AppConfig.ParamKeys.UPGRADE_FLAG_KEY);
        Preferences.getInstance(ResHelper.getContext())
                .remove(AppConfig.ParamKeys.BASE_URL_KEY);
        Preferences.getInstance(ResHelper.getContext())
                .remove(AppConfig.ParamKeys.LATITUDE_KEY);
        Preferences.getInstance(ResHelper.getContext())
                .remove(AppConfig.ParamKeys.LONGITUDE_KEY);
    }

    public static void setLoanInfo(String loanStatus, int cashLoanAmount, int cashLoanDay){
        // All three values are written on every call, so callers must pass current values for each
        // of them.
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.LOAN_STATUS_KEY, loanStatus);
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.CASH_LOAN_AMOUNT_KEY, cashLoanAmount);
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.CASH_LOAN_DAY_KEY, cashLoanDay);
    }

    public static void setAuthenticationStep(int authenticationStep){
        // Read by getAuthenticationStep, which returns 0 while the key is absent, including after
        // clearSettings.
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.AUTHENTICATION_STEP_KEY, authenticationStep);
    }

    public static int getAuthenticationStep(){
        return Preferences.getInstance(ResHelper.getContext())
                .getInt(AppConfig.ParamKeys.AUTHENTICATION_STEP_KEY, 0);
    }

    // 存储授权商户列表
    public static <T> boolean saveList(List<T> list) {
        // saveList and loadList share AUTHORIZE_LIST_KEY, so loadList reads what saveList last
        // stored until clearSettings removes it. loadList passes clz through to
        // Preferences.getList together with that key.
        return Preferences.getInstance(ResHelper.getContext())
                .putList(AppConfig.ParamKeys.AUTHORIZE_LIST_KEY, list);
    }

    // 获取授权商户列表
    public static <T> List<T> loadList(Class<T> clz) {
        return Preferences.getInstance(ResHelper.getContext())
                .getList(AppConfig.ParamKeys.AUTHORIZE_LIST_KEY, clz);
    }

    public static boolean isForceUpdate() {
        return Preferences.getInstance(ResHelper.getContext())
                .getBoolean(AppConfig.ParamKeys.UPGRADE_FLAG_KEY, true);
    }

    public static void setUpdateInfo(int updateType, String versionName, String downloadUrl, String description, int versionCode){
        // updateType is read back by getUpdateType, versionName by getVersionName, downloadUrl by
        // getDownloadUrl and description by getUpdateDescription.
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.UPGRADE_TYPE_KEY, updateType);
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.VERSION_NAME_KEY, versionName);
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.VERSION_URL_KEY, downloadUrl);
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.DESCRIPTION_KEY, description);
        // 保存新版本号
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.UPGRADE_STATUS_KEY, versionCode);
    }

    // 保存弹窗提示标记
    public static void setTipFlag(boolean tipFlag){
        // Stores a boolean under TIP_FLAG_KEY. clearSettings leaves this key in place.
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.TIP_FLAG_KEY, tipFlag);
    }

    public static String getUserCenterUrl() {

        // Returns the address stored by setUserCenterUrl. It returns the built-in address when
        // none is stored, and also after clearSettings removes BASE_URL_KEY.
        return Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.BASE_URL_KEY, "http://203.0.113.122/usercenterapp/");
    }

    // H5页面地址（弹窗、帮助等页面的主机）
    public static String getWebUrl() {
        // Returns a built-in address until setWebUrl stores one.
        return Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.WEB_URL_KEY, "http://203.0.113.10:8083/");
    }

    public static void setWebUrl(String webUrl){
        // A new web host also changes the fallback of getRiverUrl.
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.WEB_URL_KEY, webUrl);
    }

    // 安装归因上报地址
    public static String getTraceUrl() {
        // Returns the address from setTraceUrl, or a built-in one while none is stored.
        // clearSettings keeps a stored value.
        return Preferences.getInstance(ResHelper.getContext())
                .getString(AppConfig.ParamKeys.TRACE_URL_KEY, "http://203.0.113.10/usercenterapp/trace/doconfirm");
    }

    public static void setTraceUrl(String traceUrl){
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.TRACE_URL_KEY, traceUrl);
    }

    // 保存分流配置
    public static void setRiverConfig(int diversionStatus, String riverUrl){
        // Both river values are written together. After this call getRiverUrl no longer uses its
        // web-host fallback.
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.DIVERSION_STATUS_KEY, diversionStatus);
        Preferences.getInstance(ResHelper.getContext())
                .put(AppConfig.ParamKeys.DIVERSION_URL, riverUrl);
    }
}
