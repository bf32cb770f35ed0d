// Stand-in for Google Play's in-app billing service, which can't be had here. It answers as for a
// user who has paid for nothing: billing is supported for "inapp", no purchase is owned, and every
// purchase is cancelled. Only a test's own call to recordPurchase or payNextPurchase changes that;
// nothing in the app calls them. State lives in the app's SharedPreferences, in a file of its own.
package com.android.vending.billing;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class InAppBillingService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_BILLING_UNAVAILABLE = 3;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    private static final String PREFS_NAME = "in_app_billing_stand_in";
    private static final String KEY_PAY_NEXT = "pay_next";
    private static final String OWNED_PREFIX = "owned:";

    private final SharedPreferences prefs;

    public InAppBillingService(Context context) {
        prefs = prefs(context);
    }

    public int isBillingSupported(String type) {
        // Subscriptions ("subs") always get RESULT_BILLING_UNAVAILABLE here, whereas Google Play
        // answers RESULT_OK where subscriptions are supported.
        return "inapp".equals(type) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    /**
     * Owned SKUs, each with its purchase token.
     */
    public Map<String, String> getPurchases() {
        Map<String, String> purchases = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith(OWNED_PREFIX))
                purchases.put(entry.getKey().substring(OWNED_PREFIX.length()), (String) entry.getValue());
        }
        return purchases;
    }

    /**
     * Returns the new purchase's token, or null when the purchase is cancelled, which it is unless
     * payNextPurchase was called first. An owned SKU can't be bought again, and the pay-next flag
     * is then kept.
     */
    public String buy(String sku) {
        if (prefs.contains(OWNED_PREFIX + sku) || !prefs.getBoolean(KEY_PAY_NEXT, false))
            return null;
        prefs.edit().putBoolean(KEY_PAY_NEXT, false).apply();
        return record(prefs, sku);
    }

    public int consume(String token) {
        for (Map.Entry<String, String> purchase : getPurchases().entrySet()) {
            if (purchase.getValue().equals(token)) {
                prefs.edit().remove(OWNED_PREFIX + purchase.getKey()).apply();
                return RESULT_OK;
            }
        }
        return RESULT_ITEM_NOT_OWNED;
    }

    /**
     * Test hook: records sku as owned, with a new token, which it returns.
     */
    public static String recordPurchase(Context context, String sku) {
        return record(prefs(context), sku);
    }

    /**
     * Test hook: lets the next purchase of a SKU not owned be paid instead of cancelled.
     */
    public static void payNextPurchase(Context context) {
        prefs(context).edit().putBoolean(KEY_PAY_NEXT, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String record(SharedPreferences prefs, String sku) {
        String token = UUID.randomUUID().toString();
        prefs.edit().putString(OWNED_PREFIX + sku, token).apply();
        return token;
    }
}
