// Stand-in for the OliveApp liveness engine's log switch (SDK not served).
package com.oliveapp.face.livenessdetectorsdk.utilities.utils;

import android.util.Log;

public class LogUtil {
    public static boolean ENABLE_LOG = true;

    public static void d(String tag, String msg) {
        if (ENABLE_LOG) {
            Log.d(tag, msg);
        }
    }
}
