/*
 * Logs the event at error level under the tag RService and starts RService with an explicit intent
 * each time a broadcast arrives.
 */
package com.jalvanor.roundcorner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BootCompletedReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.e("RService", "BootCompletedReceiver");
        context.startService(new Intent(context, RService.class));
    }
}
