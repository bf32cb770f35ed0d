/*
 * Turns each received broadcast into one call back to its owner. In MainActivity that call starts
 * an asynchronous inventory query, which is only logged and dropped when another billing call is
 * running.
 */
package com.jalvanor.roundcorner.registry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Asks its owner to query the inventory again on every broadcast it gets; the screens register it
 * for "com.android.vending.billing.PURCHASES_UPDATED".
 */
public class BillingReceiver extends BroadcastReceiver {
    public interface BillingCallbacks {
        void queryInventory();
    }

    private final BillingCallbacks callbacks;

    public BillingReceiver(BillingCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        callbacks.queryInventory();
    }
}
