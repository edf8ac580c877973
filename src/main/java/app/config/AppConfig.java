/*
 * Holds app-wide settings in static fields: identifiers, entry-flag strings, integer status codes
 * with friendlier aliases, cache directory paths, and the key names in ParamKeys. Every field is
 * set once, in source order, when the class is first loaded. The calls to VersionUtils and
 * CacheDirs therefore happen at that moment, not on each read. None of the fields is final, so any
 * code can reassign them. An alias copied from another field keeps the value that field had at
 * load time.
 */
package app.config;

import app.util.CacheDirs;
import app.util.VersionUtils;

public class AppConfig {

    public static String BIZ_CODE = "dqshand";

    /**
     * APP_TYPE_NAME copies this value at class load, so reassigning PRODUCT_KEY later does not
     * change APP_TYPE_NAME.
     */
    public static String PRODUCT_KEY = "kilatDana_and";

    /**
     * Computed once at first load of AppConfig and never refreshed, so it holds whatever
     * VersionUtils.getAppName returned then.
     */
    public static String APP_NAME = VersionUtils.getAppName();

    /**
     * These ints are not final, so they are not constant expressions and cannot be used as switch
     * case labels; callers compare them with ==.
     */
    public static int FROM_REGISTER = 17;
    public static int FROM_RESET_PASSWORD = 18;
    public static int EVENT_RESULT = 23;

    // 状态标记
    public static String UNAUTHORIZED_STATUS = "unauthorized";
    public static String TEMP_APPLY_STATUS = "temp_apply";
    public static String NO_APPLY_STATUS = "no_apply";

    public static String CREDIT_TYPE = "D001";

    /**
     * Several aliases below share one raw value. For example, CODE_SUCCESS, RESPONSE_SUCCESS and
     * CODE_AUTH_PASSED are all 1010, so a received code alone cannot tell those cases apart.
     */
    public static int STATUS_1010 = 1010;
    public static int STATUS_1011 = 1011;
    public static int STATUS_1020 = 1020;
    public static int STATUS_1022 = 1022;
    public static int STATUS_1023 = 1023;
    public static int STATUS_1030 = 1030;
    public static int STATUS_1040 = 1040;
    public static int STATUS_1041 = 1041;
    public static int STATUS_1042 = 1042;
    public static int STATUS_1043 = 1043;
    public static int STATUS_1050 = 1050;
    public static int STATUS_1080 = 1080;

    public static int STATUS_1051 = 1051;

    // The names presenters and screens use for the codes above
    public static int CODE_SUCCESS = STATUS_1010;
    /**
     * Each alias copies its STATUS_ value at class load; reassigning STATUS_1010 afterwards leaves
     * the aliases at 1010.
     */
    public static int RESPONSE_SUCCESS = STATUS_1010;
    public static int CODE_AUTH_PASSED = STATUS_1010;
    public static int CODE_LOGIN_OUT = STATUS_1011;
    public static int CODE_LOGIN_EXPIRED = STATUS_1011;
    public static int RESPONSE_LOGIN_EXPIRED = STATUS_1011;
    public static int CODE_PASSWORD_ERROR = STATUS_1020;
    public static int CODE_BORROW_PASSWORD_ERROR = STATUS_1020;
    public static int CODE_BORROW_FAIL = STATUS_1030;
    public static int CODE_AUTH_NONE = STATUS_1041;
    public static int CODE_TRADE_CLOSED = STATUS_1042;
    public static int CODE_WITHDRAW_LIMITED = STATUS_1043;

    /**
     * Flags are plain strings, so compare them with equals; a string built at run time is a
     * different object from these constants.
     */
    public static String INDIVIDUAL_ENTRY_FLAG = "IND_ENT";
    // Entered from the personal centre (its tab and the security centre)
    public static String PRE_CENTER_FLAG = "PRE_CEN";
    public static String RECORD_AWARD_ENTRY_FLAG = "REC_AWD_ENT";

    // appTypeName sent with registration, login and verification requests
    public static String APP_TYPE_NAME = PRODUCT_KEY;

    //缓存文件夹
    static {
        // Called only for its effect, since the returned path is discarded; the static block
        // precedes ID_CARD_CACHE, so it runs before both cache fields are set.
        CacheDirs.getDir("crash");
    }
    public static String ID_CARD_CACHE = CacheDirs.getDir("idcard");
    public static String DOWNLOAD_CACHE = CacheDirs.getDir("download");

    /**
     * 参数键名
     */
    public final static class ParamKeys {

        /**
         * Keys are case-sensitive and mix camelCase, lower and upper case, so each must be used
         * exactly as written to find the value stored under it.
         */
        public static String DIVERSION_URL = "diversionUrl";

        public static String AD_SOURCE = "adSource";
        public static String AD_MEDIA = "adMedia";
        public static String AD_WORD = "adWord";
        public static String AD_CONTENT = "adContent";

        public static String SAVE_STATUS = "savestatus";
        public static String SAVE_STATUS_FLAG = "savestatusFlag";
        public static String SAVE_POPUP_FLAG = "savePopupFlag";

        public static String ID_KEY = "id";
        public static String COUNTRY_CODE_KEY = "countryCode";
        public static String PHONE_KEY = "phone";
        public static String TOKEN_KEY = "token";
        public static String LOAN_STATUS_KEY = "loanStatus";
        public static String CASH_LOAN_AMOUNT_KEY = "cashLoanAmount";
        public static String CASH_LOAN_DAY_KEY = "cashLoanDay";
        public static String AUTHENTICATION_STEP_KEY = "AuthenticationStep";
        public static String USER_NAME_KEY = "userName";
        public static String KTP_KEY = "ktp";
        public static String USER_AVATAR_KEY = "userAvatar";

        /**
         * Same spelling as the keys ParamUtils.deviceParams writes as literals; the city there is
         * sent as "city", not "location_city".
         */
        public static String LATITUDE_KEY = "latitude";
        public static String LONGITUDE_KEY = "longitude";
        public static String LOCATION_CITY_KEY = "location_city";

        public static String AUTHORIZE_LIST_KEY = "AUTHORIZELIST";
        public static String CUST_NAME_KEY = "custName";
        public static String LOAN_AMOUNT_KEY = "LoanAmount";

        // 版本升级字段
        public static String UPGRADE_TYPE_KEY = "upgradeType";
        public static String VERSION_NAME_KEY = "versionName";
        public static String VERSION_URL_KEY = "versionUrl";
        public static String UPGRADE_FLAG_KEY = "UpgradeFlag";
        public static String DESCRIPTION_KEY = "description";
        public static String UPGRADE_STATUS_KEY = "UpgradeStatus";

        public static String TIP_FLAG_KEY = "TipFlag";

        public static String BASE_URL_KEY = "baseurl";
        public static String WEB_URL_KEY = "weburl";
        public static String TRACE_URL_KEY = "traceurl";
        public static String DIVERSION_STATUS_KEY = "diversionStatus";
    }
}
