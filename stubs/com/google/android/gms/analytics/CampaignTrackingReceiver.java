// Stand-in for Google Analytics' CampaignTrackingReceiver (play-services-analytics, not served): keeps the install referrer for campaign attribution.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    public static final String PREFS_NAME = "gaInstallData";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unlike the library's receiver, the intent's action is never checked here.
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null) {
            return;
        }
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("referrer", referrer)
                .putLong("receivedAt", System.currentTimeMillis())
                .apply();
    }
}
