/*
 * Wraps InAppBillingService behind listener callbacks. startSetup asks whether in-app billing is
 * supported, and success is recorded only when its posted answer runs. The three async methods
 * share startAsync, which checks readiness and takes the busy flag. Each then calls the service
 * synchronously and posts the result, clearing busy just before the listener runs. dispose removes
 * every posted answer at once, and checkReady rejects all calls made after it.
 */
package com.jalvanor.roundcorner.registry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;

import java.util.Map;

/**
 * In-app billing client. The service is asked at once and every answer is posted to the main
 * looper. Calls need a successful setup and no dispose, and only one asynchronous call may run at
 * a time, until its answer is delivered.
 */
public class BillingHelper {
    private static final String ITEM_TYPE_INAPP = "inapp";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(BillingResult result);
    }

    /**
     * Receives the answer of queryInventoryAsync.
     */
    public interface OnSetupFinishedListener {
        void onQueryInventoryFinished(BillingResult result, EffectRegistry inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(BillingResult result, EffectEntry entry);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(EffectEntry entry, BillingResult result);
    }

    /**
     * Thrown when an asynchronous call starts while another one is still running.
     */
    public static class BillingException extends Exception {
        public BillingException(String message) {
            super(message);
        }
    }

    // Kept as given; it is not decoded or used here.
    private final String publicKey;
    private final InAppBillingService service;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only by the posted setup answer; checkReady needs it true.
     */
    private boolean setupDone;
    private boolean disposed;
    /**
     * True from startAsync until the posted answer runs; a second async call in that window gets
     * BillingException.
     */
    private boolean busy;

    public BillingHelper(Context context, String base64PublicKey) {
        this.publicKey = base64PublicKey;
        this.service = new InAppBillingService(context);
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        if (disposed)
            throw new IllegalStateException("Billing helper is disposed");
        // The service is asked on the calling thread and only the outcome is deferred, so a call
        // made before the main looper runs this post fails checkReady.
        final int response = service.isBillingSupported(ITEM_TYPE_INAPP);
        handler.post(new Runnable() {
            @Override
            public void run() {
                setupDone = response == InAppBillingService.RESULT_OK;
                listener.onIabSetupFinished(new BillingResult(response));
            }
        });
    }

    public void queryInventoryAsync(final OnSetupFinishedListener listener) throws BillingException {
        startAsync();
        final EffectRegistry inventory = new EffectRegistry();
        // Each purchase maps SKU to token; e.g. the frame SKU with token t becomes an entry named
        // by that SKU and holding t.
        for (Map.Entry<String, String> purchase : service.getPurchases().entrySet()) {
            inventory.addEntry(new EffectEntry(ITEM_TYPE_INAPP, purchase.getKey(), purchase.getValue()));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Cleared before the listener runs, so the listener itself may start another call.
                busy = false;
                listener.onQueryInventoryFinished(new BillingResult(InAppBillingService.RESULT_OK), inventory);
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   final OnIabPurchaseFinishedListener listener, String extraData) throws BillingException {
        startAsync();
        String token = service.buy(sku);
        // No token means no purchase: the result carries RESULT_USER_CANCELED and the entry is
        // null.
        final int response = token == null ? InAppBillingService.RESULT_USER_CANCELED : InAppBillingService.RESULT_OK;
        final EffectEntry purchase = token == null ? null : new EffectEntry(ITEM_TYPE_INAPP, sku, token);
        handler.post(new Runnable() {
            @Override
            public void run() {
                busy = false;
                listener.onIabPurchaseFinished(new BillingResult(response), purchase);
            }
        });
    }

    public void consumeAsync(final EffectEntry entry, final OnConsumeFinishedListener listener) throws BillingException {
        startAsync();
        // A null entry gets RESULT_ITEM_NOT_OWNED without the service being asked.
        final int response = entry == null ? InAppBillingService.RESULT_ITEM_NOT_OWNED : service.consume(entry.getToken());
        handler.post(new Runnable() {
            @Override
            public void run() {
                busy = false;
                listener.onConsumeFinished(entry, new BillingResult(response));
            }
        });
    }

    /**
     * Purchases are settled by the service without an activity, so no result is this helper's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Still throws IllegalStateException when disposed or not yet set up.
        checkReady();
        return false;
    }

    /**
     * Ends the helper and drops the answers still pending. It may be called at any time, also
     * before setup or twice.
     */
    public void dispose() {
        disposed = true;
        // Removes every queued answer of this handler, so busy may stay true; checkReady rejects
        // every later call anyway.
        handler.removeCallbacksAndMessages(null);
    }

    private void checkReady() {
        if (disposed)
            throw new IllegalStateException("Billing helper is disposed");
        if (!setupDone)
            throw new IllegalStateException("Billing helper is not set up");
    }

    private void startAsync() throws BillingException {
        checkReady();
        if (busy)
            throw new BillingException("Another billing operation is in progress");
        busy = true;
    }
}
