/*
 * Turns each change in the set of enabled location providers into an EventBus event with id 9,
 * carrying "open" when the GPS provider is now enabled and "close" when it is not.
 */
package com.norveto.project.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import app.events.EventBus;
import app.model.NameBean;

/**
 * 监听GPS打开关闭
 */

public  class GPSBroadcastReceiver extends BroadcastReceiver {

    /**
     * Holds the action that onReceive accepts, which is the platform's providers-changed
     * broadcast.
     */
    public String providerAction = LocationManager.PROVIDERS_CHANGED_ACTION;

    /**
     * 判断GPS是否开启
     *
     * @return true 表示开启
     */
    public boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // String.matches treats providerAction as a regular expression and needs the whole action
        // string to match it, so any other broadcast routed here is ignored.
        if (intent.getAction().matches(providerAction)) {
            if (isGpsEnabled(context)) {
                EventBus.getInstance().postEvent(9, new NameBean("open"));
            } else {
                EventBus.getInstance().postEvent(9, new NameBean("close"));
            }
        }
    }
}
