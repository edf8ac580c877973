/*
 * Maps the app-version reply: the usual code and msg, and in data the latest version's number,
 * name, download link, notes, and the flags for popup, update type and diversion.
 */
package com.norveto.project.model.response;

public class AppVersionResponse {

    public int code;
    public String msg;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public int upadateType;
        public String versionName;
        public String downloadUrl;
        public String description;
        /**
         * Like the other int fields here, this reads as 0 when the reply leaves it out, so a
         * missing value looks the same as a real zero.
         */
        public int versionCode;
        public int isPopup;
        public int diversionStatus;
        public String diversionUrl;

        public int getUpadateType() {
            return upadateType;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getDescription() {
            return description;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public int getIsPopup() {
            return isPopup;
        }

        public int getDiversionStatus() {
            return diversionStatus;
        }

        public String getDiversionUrl() {
            return diversionUrl;
        }
    }
}
