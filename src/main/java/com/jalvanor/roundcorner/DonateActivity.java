/*
 * Lets the user buy one of three one-time in-app items and records which ones they own as booleans
 * in preferences. onCreate starts BillingHelper setup; on success it registers a BillingReceiver
 * for purchase-update broadcasts and queries the inventory, whose listener rewrites all three
 * KEY_PREF_IS_* flags. A tap on a donation row checks that row's flag and starts a purchase flow
 * only when it is false; the purchase listener then sets the flag for the bought SKU, shows a
 * thank-you toast and closes the screen. onDestroy unregisters the receiver, disposes the helper
 * and sets iabHelper to null, which makes every later billing callback return early.
 */
package com.jalvanor.roundcorner;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.jalvanor.roundcorner.common.PrefUtils;
import com.jalvanor.roundcorner.registry.BillingHelper;
import com.jalvanor.roundcorner.registry.BillingReceiver;
import com.jalvanor.roundcorner.registry.BillingResult;
import com.jalvanor.roundcorner.registry.EffectEntry;
import com.jalvanor.roundcorner.registry.EffectRegistry;

import java.io.File;

public class DonateActivity extends AppCompatActivity
        implements BillingReceiver.BillingCallbacks {
    BillingHelper iabHelper;
    BillingReceiver billingReceiver;
    /**
     * Runs after each inventory query; a flag becomes true only when the inventory holds that SKU,
     * so a missing item writes false over an earlier true.
     */
    BillingHelper.OnSetupFinishedListener inventoryListener = new BillingHelper.OnSetupFinishedListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult paramAnonymousBillingResult, EffectRegistry paramAnonymousEffectRegistry) {
            if ((DonateActivity.this.iabHelper == null) || (paramAnonymousBillingResult.isFailure()))
                return;
            PrefUtils.putBoolean(DonateActivity.this.getApplicationContext(), "KEY_PREF_IS_GOOD", paramAnonymousEffectRegistry.findEntry("com.jalvanor.roundcorner.donate.goodapp") != null);
            PrefUtils.putBoolean(DonateActivity.this.getApplicationContext(), "KEY_PREF_IS_AWESOME", paramAnonymousEffectRegistry.findEntry("com.jalvanor.roundcorner.donate.awesome") != null);
            boolean bool2 = false;
            if (paramAnonymousEffectRegistry.findEntry("com.jalvanor.roundcorner.donate.love") != null)
                bool2 = true;
            PrefUtils.putBoolean(DonateActivity.this.getApplicationContext(), "KEY_PREF_IS_LOVE", bool2);
        }
    };
    /**
     * Only a successful result while iabHelper is still set reaches the switch; an unknown SKU
     * changes no flag but still closes the activity.
     */
    BillingHelper.OnIabPurchaseFinishedListener purchaseListener = new BillingHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(BillingResult paramAnonymousBillingResult, EffectEntry paramAnonymousEffectEntry) {
            if ((DonateActivity.this.iabHelper == null) || (paramAnonymousBillingResult.isFailure()))
                return;
            String str = paramAnonymousEffectEntry.getSku();
            switch (str) {
                case "com.jalvanor.roundcorner.donate.goodapp":
                    PrefUtils.putBoolean(DonateActivity.this.getApplicationContext(), "KEY_PREF_IS_GOOD", true);
                    // The literal 1 passed here is the value of Toast.LENGTH_LONG.
                    Toast.makeText(DonateActivity.this.getApplicationContext(), R.string.thank_for_your_donation_we_hope_you_love_this_app, 1).show();
                    break;
                case "com.jalvanor.roundcorner.donate.awesome":
                    PrefUtils.putBoolean(DonateActivity.this.getApplicationContext(), "KEY_PREF_IS_AWESOME", true);
                    Toast.makeText(DonateActivity.this.getApplicationContext(), R.string.thank_for_your_donation_we_hope_you_love_this_app, 1).show();
                    break;
                case "com.jalvanor.roundcorner.donate.love":
                    PrefUtils.putBoolean(DonateActivity.this.getApplicationContext(), "KEY_PREF_IS_LOVE", true);
                    Toast.makeText(DonateActivity.this.getApplicationContext(), R.string.thank_for_your_great_donation_we_hope_you_enjoy_using_our_apps, 1).show();
                    break;
                default:
                    break;
            }
            DonateActivity.this.finish();
        }
    };

    /**
     * Starts the flow with request code 88 and purchaseListener; onActivityResult later offers the
     * result to iabHelper first. A BillingException and an IllegalStateException each show a
     * different long toast instead of a purchase.
     */
    private void launchPurchase(String sku) {
        try {
            this.iabHelper.launchPurchaseFlow(this, sku, 88, this.purchaseListener, "");
            return;
        } catch (BillingHelper.BillingException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.transaction_is_in_process), Toast.LENGTH_LONG).show();
            return;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.can_not_connect_to_google_play), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void queryInventory() {
        try {
            this.iabHelper.queryInventoryAsync(this.inventoryListener);
            return;
        } catch (BillingHelper.BillingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the helper exists and handles the result, the call stops here; otherwise, including
        // after onDestroy cleared the helper, the result goes to the default handling.
        if ((this.iabHelper == null) || (this.iabHelper.handleActivityResult(requestCode, resultCode, data)))
            return;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The literal is joined with File.separator between its pieces, so its final value depends
        // on the platform separator; it is passed unchanged to the BillingHelper constructor.
        String str = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAknhbE6NfHgw6SgOOD5FIReAf8Oh1yfr2P38182HmXJ81zuovwQHoFk7gw2inuhEcT5pwgZ1SBj9x4MCkLsmAO8Qn3OQW0dGITb5hZho2tZX05Lc5f0KUoLVmyBuS0e6CgxZ4qPEgqrQFUlNnxbi5PcIRW9N" + File.separator + "OferX" + File.separator + "FaDSqkdy+z+q+wqfTCwZ" + File.separator + "Vw05WdvWDZKpeRQLEAhKvCDyZHK126UGyc" + File.separator + "Rw967GPDpjJngFD3wzVYHoRIG+bj7Kj76C6jSNj2Hf7C5+s03nUlW" + File.separator + "9wQGE/TzbVfc2y3OG/fvdjHmcYvVcogLrkxwA32S9E2xH+EybF/AsdA6+Oea/kF6A5CKowIDAQAB";
        this.iabHelper = new BillingHelper(this, str);
        this.iabHelper.startSetup(new BillingHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(BillingResult result) {
                // On failure only a toast appears and no receiver is registered, so
                // billingReceiver stays null and onDestroy skips unregistering it.
                if (!result.isSuccess()) {
                    Toast.makeText(DonateActivity.this.getApplicationContext(), R.string.cant_connect_to_google_play_service, Toast.LENGTH_LONG).show();
                    return;
                }
                // Setup may report success after onDestroy has cleared the helper; returning here
                // avoids registering a receiver that nothing would unregister.
                if (DonateActivity.this.iabHelper == null)
                    return;
                DonateActivity.this.billingReceiver = new BillingReceiver(DonateActivity.this);
                DonateActivity.this.registerReceiver(DonateActivity.this.billingReceiver, new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"));
                try {
                    DonateActivity.this.iabHelper.queryInventoryAsync(DonateActivity.this.inventoryListener);
                } catch (BillingHelper.BillingException e) {
                    e.printStackTrace();
                }
            }
        });
        setContentView(R.layout.activity_donate);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle("Donate Us");
        }
        // The three rows follow the same pattern with their own SKU and flag: an already stored
        // true only shows the thank-you toast, otherwise a purchase starts.
        findViewById(R.id.layout_donate1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                if (PrefUtils.getBoolean(DonateActivity.this.getApplicationContext(), "KEY_PREF_IS_GOOD", false)) {
                    Toast.makeText(DonateActivity.this.getApplicationContext(), R.string.thank_for_your_donation_we_hope_you_love_this_app, 1).show();
                    return;
                }
                DonateActivity.this.launchPurchase("com.jalvanor.roundcorner.donate.goodapp");
            }
        });
        findViewById(R.id.layout_donate2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                if (PrefUtils.getBoolean(DonateActivity.this.getApplicationContext(), "KEY_PREF_IS_AWESOME", false)) {
                    Toast.makeText(DonateActivity.this.getApplicationContext(), R.string.thank_for_your_donation_we_hope_you_love_this_app, 1).show();
                    return;
                }
                DonateActivity.this.launchPurchase("com.jalvanor.roundcorner.donate.awesome");
            }
        });
        findViewById(R.id.layout_donate3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                if (PrefUtils.getBoolean(DonateActivity.this.getApplicationContext(), "KEY_PREF_IS_LOVE", false)) {
                    Toast.makeText(DonateActivity.this.getApplicationContext(), R.string.thank_for_your_great_donation_we_hope_you_enjoy_using_our_apps, 1).show();
                    return;
                }
                DonateActivity.this.launchPurchase("com.jalvanor.roundcorner.donate.love");
            }
        });
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered only if successful setup created it, and clearing iabHelper
        // makes the listeners above return early.
        super.onDestroy();
        if (this.billingReceiver != null)
            unregisterReceiver(this.billingReceiver);
        if (this.iabHelper != null) {
            this.iabHelper.dispose();
            this.iabHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home button finishes the activity, and every item, home included, still goes on to
        // the superclass handler.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
