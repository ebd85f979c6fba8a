/*
 * Starts BatteryService in this app's own package, by explicit component, when the boot-completed
 * broadcast arrives, and logs an error if the start fails or any other action is received.
 */
package com.jaldenia.batterysaverpluspro.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BatteryBootService extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String str = null;
            if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
                ComponentName componentName = new ComponentName(context.getPackageName(), BatteryService.class.getName());
                // A non-null result means the service was found and started, so it returns without
                // logging.
                if (context.startService((new Intent()).setComponent(componentName)) != null)
                    return;
                str = "Could not service: ".concat(componentName.toString());
            } else {
                str = "Received unexpected intent: ".concat(intent.toString());
            }
            Log.e("BatteryBootService", str);
        } catch (Exception e) {
            // Any exception while starting is logged, not rethrown.
            Log.e("exception", "" + e);
            return;
        }

    }
}
