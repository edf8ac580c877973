/*
 * Static helpers that read device facts from the platform and keep no state between calls.
 * Identifiers come from telephony or secure settings, and network facts come from
 * ConnectivityManager. Addresses come from a walk over the network interfaces, with a WifiManager
 * fallback for the MAC address. Interface walks log failures through FileLogger and fall back to
 * another result instead of throwing.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts sent with requests and install reports, read from the platform on each call.
 */
public class DeviceInfo {

    /**
     * The IMEI where the platform still gives it (before Android 10, with phone-state
     * permission), else the Android ID.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId() {
        Context context = ResHelper.getContext();
        // The permission check runs only below API 29, because of short-circuit evaluation.
        if (Build.VERSION.SDK_INT < 29
                && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can give null, for example on a device without telephony, and then the
            // Android ID is used instead.
            if (telephony != null && telephony.getDeviceId() != null) {
                return telephony.getDeviceId();
            }
        }
        // Reached on API 29 and above, without the phone-state permission, or when telephony gave
        // no id.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOs() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getDeviceFinger() {
        return Build.FINGERPRINT;
    }

    /**
     * "WIFI", the mobile generation ("2G" to "5G", or "MOBILE" when unknown), another transport's
     * name, or "NONE" without a connection.
     */
    public static String getNetType() {
        ConnectivityManager manager = (ConnectivityManager) ResHelper.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager is treated like having no active network, so both give "NONE".
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Non-mobile transports return their platform type name, for example "WIFI" for a Wi-Fi
        // connection.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return info.getTypeName();
        }
        // Mobile connections are grouped by radio subtype, for example NETWORK_TYPE_HSPAP gives
        // "3G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                // Any subtype not listed here, such as NETWORK_TYPE_UNKNOWN, gives the generic
                // "MOBILE".
                return "MOBILE";
        }
    }

    /**
     * The wlan0 hardware address, else what WifiManager reports; empty when neither is readable.
     */
    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        try {
            // Any exception during the walk, including a null interface enumeration, is logged,
            // and the WifiManager path runs instead.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = networkInterface.getHardwareAddress();
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName()) || address == null || address.length == 0) {
                    continue;
                }
                StringBuilder mac = new StringBuilder();
                for (byte b : address) {
                    if (mac.length() > 0) {
                        mac.append(':');
                    }
                    // %02X on a byte gives its unsigned value as two uppercase hex digits, so byte
                    // -1 becomes "FF" and an address reads like "02:1A:FF:…".
                    mac.append(String.format("%02X", b));
                }
                return mac.toString();
            }
        } catch (Exception e) {
            FileLogger.logThrowable(e);
        }
        // Reached when no wlan0 interface with a non-empty hardware address was found, or when the
        // walk failed.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifi == null ? null : wifi.getConnectionInfo();
        return wifiInfo == null || wifiInfo.getMacAddress() == null ? "" : wifiInfo.getMacAddress();
    }

    /**
     * The first IPv4 address of an active, non-loopback interface; empty when there is none.
     */
    public static String getIpAddress() {
        try {
            // isUp can throw SocketException, which the catch below turns into an empty result.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Only 4-byte addresses (IPv4) qualify, so a 16-byte IPv6 address on the same
                    // interface is skipped.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.logThrowable(e);
        }
        return "";
    }
}
