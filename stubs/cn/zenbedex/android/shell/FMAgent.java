// Stand-in for the device-fingerprint SDK (FMAgent, not served): collects device properties on a
// worker thread and answers with a black-box token computed from them.
package cn.zenbedex.android.shell;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;

import cn.zenbedex.android.shell.inter.FMCallback;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class FMAgent {
    public static final String OPTION_DOMAIN = "domain";
    public static final String OPTION_BLACKBOX_MAXSIZE = "blackBoxMaxSize";
    public static final String ENV_PRODUCTION = "production";

    public static void initWithCallback(Context context, final String env, Map<String, Object> options, final FMCallback callback) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Object domain = options.get(OPTION_DOMAIN);
        Object max = options.get(OPTION_BLACKBOX_MAXSIZE);
        final int maxSize = max instanceof Number ? ((Number) max).intValue() : Integer.MAX_VALUE;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = blackBox(app, env, String.valueOf(domain));
                callback.onEvent(token.length() > maxSize ? token.substring(0, maxSize) : token);
            }
        }, "FMAgent").start();
    }

    /** The profile (device properties) followed by its SHA-256, Base64 without wrapping. */
    private static String blackBox(Context context, String env, String domain) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String profile = "env=" + env
                + "|domain=" + domain
                + "|pkg=" + context.getPackageName()
                + "|androidId=" + androidId
                + "|brand=" + Build.BRAND
                + "|model=" + Build.MODEL
                + "|device=" + Build.DEVICE
                + "|fingerprint=" + Build.FINGERPRINT
                + "|sdk=" + Build.VERSION.SDK_INT
                + "|screen=" + metrics.widthPixels + "x" + metrics.heightPixels + "@" + metrics.densityDpi
                + "|locale=" + Locale.getDefault()
                + "|tz=" + TimeZone.getDefault().getID();
        byte[] bytes = profile.getBytes(Charset.forName("UTF-8"));
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
            return Base64.encodeToString(bytes, Base64.NO_WRAP) + "." + Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
