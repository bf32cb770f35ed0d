/*
 * Whatever broadcast arrives, its action is ignored and RService is started through the
 * application context; if it is already running, only onStartCommand is called.
 */
package com.jalvanor.roundcorner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Starts RService again when a broadcast is received
 */


public class RestartServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("RService", "RestartServiceReceiver");
        context.startService(new Intent(context.getApplicationContext(), RService.class));
    }
}
