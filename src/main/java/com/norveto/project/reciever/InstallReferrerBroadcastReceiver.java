/*
 * Sends the install's campaign source to the server once a referrer broadcast arrives. onReceive
 * stores the context and intent in fields, then picks a path from the Play Store version code.
 * Older stores take the referrer from the intent's "referrer" extra. Newer ones connect an
 * InstallReferrerClient, and its listener reads the referrer once the setup reports OK. Both paths
 * feed handleReferrerUrl, which parses the query into JSON, logs it to a file and calls
 * uploadInstallData, which stores the utm values in AppSettings and posts them with device details
 * to traceConfirm.
 */
package com.norveto.project.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.analytics.CampaignTrackingReceiver;

import app.net.api.ApiClient;
import app.settings.AppSettings;
import app.util.DeviceInfo;
import app.util.FileLogger;
import app.util.FileUtils;
import app.util.ResHelper;
import app.util.VersionUtils;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.schedulers.Schedulers;

/**
 * Custom Broadcast receiver.
 */
public class InstallReferrerBroadcastReceiver extends BroadcastReceiver {

    public InstallReferrerClient referrerClient;
    /**
     * Play Store version codes below this value take the legacy intent-extra path, and codes at or
     * above it use the referrer client.
     */
    private static final int INSTALL_REFERRER_SERVICE_API_VERSION = 80837300;
    public Intent referrerIntent;
    public Context context;
    public String logFileName;

    /**
     * Runs when the referrer client has connected and reads the referrer through that same
     * receiver instance.
     */
    public static void onReferrerConnected(final InstallReferrerBroadcastReceiver receiver) {
        receiver.reportInstallReferrer();
    }

    /**
     * On disconnect the receiver builds a fresh client and connects again, so the listener can
     * cycle through more than one connection.
     */
    public static void onReferrerDisconnected(final InstallReferrerBroadcastReceiver receiver) {
        receiver.connectReferrerClient();
    }

    /**
     * Builds the request body from DeviceInfo, VersionUtils and ResHelper values, then adds the
     * four campaign fields, where each utm value replaces its "googleplay" default. The MAC
     * address and the manufacturer each go in under two keys.
     */
    public void uploadInstallData(JSONObject params) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("deviceId", DeviceInfo.getDeviceId());
        bodyMap.put("model", DeviceInfo.getModel());
        bodyMap.put("manufacturer", String.valueOf(DeviceInfo.getManufacturer()));
        bodyMap.put("osVersion", DeviceInfo.getOsVersion());
        bodyMap.put("sdkVersion", DeviceInfo.getSdkVersion());
        bodyMap.put("nettype", DeviceInfo.getNetType());
        bodyMap.put("macaddress", DeviceInfo.getMacAddress(ResHelper.getContext()));
        bodyMap.put("brand", DeviceInfo.getManufacturer());
        bodyMap.put("mac", DeviceInfo.getMacAddress(ResHelper.getContext()));
        bodyMap.put("appVersion", VersionUtils.getVersionName());
        bodyMap.put("appName", VersionUtils.getAppName());
        String sChannel = "googleplay";
        String sMedium = "googleplay";
        String sTerm = "googleplay";
        String sAd = "googleplay";


        // optString returns an empty string for a missing key, so a missing or empty value keeps
        // the default. For example, {"utm_source":"fb"} gives adSource and channelCode "fb", while
        // adMedia, adWord and adContent stay "googleplay".
        if (params.optString("utm_source") != null && !params.optString("utm_source").isEmpty()) {
            sChannel = params.optString("utm_source");
        }
        if (params.optString("utm_medium") != null && !params.optString("utm_medium").isEmpty()) {
            sMedium = params.optString("utm_medium");
        }
        if (params.optString("utm_term") != null && !params.optString("utm_term").isEmpty()) {
            sTerm = params.optString("utm_term");
        }
        if (params.optString("utm_content") != null && !params.optString("utm_content").isEmpty()) {
            sAd = params.optString("utm_content");
        }

        bodyMap.put("appId", ResHelper.getPackageName());
        bodyMap.put("adSource", sChannel);
        bodyMap.put("adMedia", sMedium);
        bodyMap.put("adWord", sTerm);
        bodyMap.put("adContent", sAd);
        bodyMap.put("channelCode", sChannel);
        bodyMap.put("mobileType", "A");
        // The channels are saved before the request is made, so they stay stored even if the
        // upload fails.
        AppSettings.setChannels(sChannel, sMedium, sTerm, sAd);
        // The request runs on the io scheduler and the response is discarded. Errors go to
        // onUploadError, which does nothing, so a failed upload is never retried.
        ApiClient.getInstance().traceConfirm(bodyMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, this::onUploadError);

    }

    public void onUploadError(Throwable error) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both paths read context and referrerIntent from fields, so these must be set before
        // either path is started.
        int playStoreVersion = getPlayStoreVersionCode(context);
        this.context = context;
        this.referrerIntent = intent;

        // A missing Play Store gives -1 here, which always takes the legacy path.
        if (playStoreVersion < INSTALL_REFERRER_SERVICE_API_VERSION) {
            reportLegacyReferrer();
        } else {
            connectReferrerClient();
        }
    }

    /**
     * Returns -1 when the package manager is null or the Play Store package cannot be found,
     * because the lookup's exception is caught and logged.
     */
    public static int getPlayStoreVersionCode(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                PackageInfo pi = pm.getPackageInfo("com.android.vending", 0);
                if (pi != null) {
                    return pi.versionCode;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Builds a new client on every call, replacing any earlier one. The listener field is set when
     * the receiver is constructed, so a connection is started on each call.
     */
    public final void connectReferrerClient() {
        if (context != null)
            referrerClient = InstallReferrerClient.newBuilder(context).build();
        if (installReferrerListener != null)
            referrerClient.startConnection(installReferrerListener);
    }

    /**
     * Does nothing unless both context and intent are stored. The same intent is passed to
     * CampaignTrackingReceiver whether or not it carried extras.
     */
    public final void reportLegacyReferrer() {
        if (referrerIntent != null && context != null) {
            Bundle extras = referrerIntent.getExtras();
            FileLogger.logTrace("zzzz     新版获取渠道来源数据");
            if (extras != null) {
                String referrer = extras.getString("referrer");
                handleReferrerUrl(referrer);
            }
            CampaignTrackingReceiver campaignTrackingReceiver = new CampaignTrackingReceiver();
            campaignTrackingReceiver.onReceive(context, referrerIntent);
        }
    }

    /**
     * Appends the click and install-begin timestamps as extra query pairs, so parseReferrerQuery
     * picks them up as keys. For example, "utm_source=fb" becomes
     * "utm_source=fb&referrerClickTimestampSeconds=…&installBeginTimestampSeconds=…". If the read
     * throws RemoteException, nothing is uploaded, but the intent is still forwarded to
     * CampaignTrackingReceiver.
     */
    public final void reportInstallReferrer() {
        if (referrerClient != null && context != null && referrerIntent != null) {
            try {
                ReferrerDetails response = referrerClient.getInstallReferrer();
                String referrer = response.getInstallReferrer() + "&referrerClickTimestampSeconds="
                        + response.getReferrerClickTimestampSeconds();
                referrer += "&installBeginTimestampSeconds=" + response.getInstallBeginTimestampSeconds();
                handleReferrerUrl(referrer);

            } catch (RemoteException e) {
                e.printStackTrace();
            }
            CampaignTrackingReceiver campaignTrackingReceiver = new CampaignTrackingReceiver();
            campaignTrackingReceiver.onReceive(context, referrerIntent);

        }
    }

    /**
     * Only an OK response goes on to read the referrer. Every other setup result is just logged,
     * and that receive ends there.
     */
    public InstallReferrerStateListener installReferrerListener = new InstallReferrerStateListener() {
        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {
            switch (responseCode) {
                case InstallReferrerClient.InstallReferrerResponse.OK:
                    FileLogger.logTrace("zzzz     与谷歌商店连接成功");
                    onReferrerConnected(InstallReferrerBroadcastReceiver.this);
                    break;
                case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                    FileLogger.logTrace("zzzz     与谷歌商店连接失败败：API not available on the current Play Store app");
                    break;
                case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                    FileLogger.logTrace("zzzz     InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onInstallReferrerServiceDisconnected() {
            FileLogger.logTrace("zzzz     zzzz     onInstallReferrerServiceDisconnected()");
            onReferrerDisconnected(InstallReferrerBroadcastReceiver.this);
        }

    };

    /**
     * A null referrer is ignored. Otherwise the parsed pairs are written, together with the MAC
     * address, to a file named after the "download" directory path plus "_001.txt", and then
     * uploaded.
     */
    public final void handleReferrerUrl(String referrerUrl) {
        if (referrerUrl != null) {
            JSONObject params = parseReferrerQuery(referrerUrl);
            System.out.print("zzzz::" + referrerUrl);
            FileLogger.logTrace("zzzz    上传数据到服务器" + params.toString());

            logFileName = FileUtils.getDirectory("download") + "_001.txt";
            if (logFileName != null) {
                FileLogger.writeLog(DeviceInfo.getMacAddress(ResHelper.getContext()) + " -receive:" + params.toString(), logFileName);
            }
            uploadInstallData(params);
        }
    }

    /**
     * Splits on "&" and then on "=", keeping only the first two parts and doing no URL decoding.
     * For example, "a=1&b=&c=x=y" gives {"a":"1","c":"x"}. A key that appears again overwrites its
     * earlier value.
     */
    public final JSONObject parseReferrerQuery(String url) {
        JSONObject query_pairs = new JSONObject();
        String[] pairs = url.split("&");
        for (String pair : pairs) {
            String[] keyValue = pair.split("=");
            // pairs without a value (e.g. "utm_term=") are skipped
            if (keyValue.length < 2) {
                continue;
            }
            for (int i = 0; i < keyValue.length; i++) {
                try {
                    query_pairs.put(keyValue[0], keyValue[1]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        return query_pairs;
    }

}
