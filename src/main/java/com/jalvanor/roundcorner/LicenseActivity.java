/*
 * Shows the open-source license page from a bundled HTML asset, keeping the WebView hidden until
 * the page has finished loading. The activity also connects to billing: successful setup registers
 * a BillingReceiver and queries the inventory, whose result is kept in a field rather than in
 * preferences. A fast run of toolbar taps counts up to requiredClicks and then consumes the frame
 * item found in that stored inventory and stores false under KEY_PREF_IS_PREMIUM. onDestroy
 * unregisters the receiver and disposes the helper.
 */
package com.jalvanor.roundcorner;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.jalvanor.roundcorner.common.PrefUtils;
import com.jalvanor.roundcorner.registry.BillingHelper;
import com.jalvanor.roundcorner.registry.BillingReceiver;
import com.jalvanor.roundcorner.registry.BillingResult;
import com.jalvanor.roundcorner.registry.EffectEntry;
import com.jalvanor.roundcorner.registry.EffectRegistry;

import java.io.File;

public class LicenseActivity extends AppCompatActivity implements BillingReceiver.BillingCallbacks
{
    /**
     * clickTime, clickCount and lastCliockTime persist across taps and are read and written only
     * by the toolbar listener.
     */
    long clickTime;
    BillingHelper iabHelper;
    BillingReceiver billingReceiver;
    /**
     * With 10 taps and a 500 ms window, ten taps each within half a second of the one before
     * trigger the reset.
     */
    private final int requiredClicks = 10;
    private final long clickWindowMillis = 500;
    int clickCount = 0;
    long lastCliockTime = 0;
    /**
     * Stays null until a successful inventory query, and resetPurchase shows an error toast
     * instead of consuming while it is null.
     */
    EffectRegistry inventory = null;
    BillingHelper.OnSetupFinishedListener inventoryListener = new BillingHelper.OnSetupFinishedListener()
    {
        @Override
        public void onQueryInventoryFinished(BillingResult result, EffectRegistry inv)
        {
            if ((iabHelper == null) || (result.isFailure()))
            {
                return;
            }
            else
            {
                inventory = inv;
                return;
            }
        }
    };

    /**
     * Depends on inventoryListener having stored an inventory; the consume call receives the entry
     * found for the frame SKU, and its callback shows a toast and stores false under
     * KEY_PREF_IS_PREMIUM.
     */
    private void resetPurchase()
    {
        if (inventory != null)
        {
            try
            {
                iabHelper.consumeAsync(inventory.findEntry("com.jalvanor.roundcorner.frame"), new BillingHelper.OnConsumeFinishedListener()
                {
                    @Override
                    public void onConsumeFinished(EffectEntry paramAnonymousEffectEntry, BillingResult paramAnonymousResult)
                    {
                        Toast.makeText(getApplicationContext(),"Reset Purchase Completed!!!", Toast.LENGTH_LONG).show();
                        PrefUtils.putBoolean(getApplicationContext(), "KEY_PREF_IS_PREMIUM", false);
                    }
                });
            }
            catch (BillingHelper.BillingException e)
            {
                e.printStackTrace();
            }

        }
        else
        {
            Toast.makeText(getApplicationContext(),"Reset Purchase Error: Inventory is empty", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void queryInventory()
    {
        try
        {
            this.iabHelper.queryInventoryAsync(this.inventoryListener);
        }
        catch (BillingHelper.BillingException e)
        {
            e.printStackTrace();
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The helper gets the result first; only when it is absent or does not handle it does the
        // default handling run.
        if ((this.iabHelper == null) || (this.iabHelper.handleActivityResult(requestCode, resultCode, data)))
        {
            return;
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_license);

        Toolbar toolBar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle("Open source licenses");
        }
        // Rapid taps on the toolbar reset the premium purchase for testing.
        toolBar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A tap within clickWindowMillis of the previous one extends the run, a slower tap
                // restarts it at 1; lastCliockTime is read again from the clock, not copied from
                // clickTime.
                clickTime = System.currentTimeMillis();
                if (clickTime <= lastCliockTime + clickWindowMillis)
                {
                    clickCount++;
                }
                else
                {
                    clickCount = 1;
                }
                lastCliockTime = System.currentTimeMillis();

                // Counts 7, 8 and 9 show 3, 2 and 1 remaining; from 10 on, each further quick tap
                // shows the test toast and calls resetPurchase again.
                if (clickCount > requiredClicks - 4 && clickCount < requiredClicks)
                {
                    Toast.makeText(
                            getApplicationContext(),
                            requiredClicks - clickCount + " click remaining..",
                            Toast.LENGTH_LONG
                    ).show();
                }
                else if (clickCount >= requiredClicks)
                {
                    Toast.makeText(
                            getApplicationContext(),
                            "Resetting Purchase Test..",
                            Toast.LENGTH_LONG
                    ).show();
                    resetPurchase();
                }


            }
        });

        final WebView wv = (WebView) findViewById(R.id.webView);
        if (wv != null)
        {
            // Made visible in onPageFinished, so the view appears only once the asset page has
            // loaded.
            wv.setVisibility(View.INVISIBLE);
            wv.setWebViewClient(new WebViewClient()
            {
                @Override
                public void onPageFinished(WebView view, String url)
                {
                    wv.setVisibility(View.VISIBLE);
                    super.onPageFinished(view, url);
                }
            });
            wv.loadUrl("file:///android_asset/license.html");
        }

        // Built the same way as in the donation screen, with File.separator between pieces, and
        // passed unchanged to BillingHelper.
        String str = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAknhbE6NfHgw6SgOOD5FIReAf8Oh1yfr2P38182HmXJ81zuovwQHoFk7gw2inuhEcT5pwgZ1SBj9x4MCkLsmAO8Qn3OQW0dGITb5hZho2tZX05Lc5f0KUoLVmyBuS0e6CgxZ4qPEgqrQFUlNnxbi5PcIRW9N" + File.separator + "OferX" + File.separator + "FaDSqkdy+z+q+wqfTCwZ" + File.separator + "Vw05WdvWDZKpeRQLEAhKvCDyZHK126UGyc" + File.separator + "Rw967GPDpjJngFD3wzVYHoRIG+bj7Kj76C6jSNj2Hf7C5+s03nUlW" + File.separator + "9wQGE/TzbVfc2y3OG/fvdjHmcYvVcogLrkxwA32S9E2xH+EybF/AsdA6+Oea/kF6A5CKowIDAQAB";
        iabHelper = new BillingHelper(this, str);
        iabHelper.startSetup(new BillingHelper.OnIabSetupFinishedListener()
        {
            @Override
            public void onIabSetupFinished(BillingResult result)
            {
                // On failure only a toast appears and billingReceiver stays null; if the helper
                // was already cleared by onDestroy, nothing is registered either.
                if (!result.isSuccess())
                {
                    Toast.makeText(getApplicationContext(), R.string.cant_connect_to_google_play_service, Toast.LENGTH_LONG).show();
                    return;
                }
                else if (iabHelper == null)
                    return;

                // Reached only after successful setup while the helper is still set, so
                // billingReceiver is non-null exactly when onDestroy must unregister it.
                billingReceiver = new BillingReceiver(LicenseActivity.this);
                registerReceiver(billingReceiver, new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"));
                try
                {
                    iabHelper.queryInventoryAsync(inventoryListener);
                }
                catch (BillingHelper.BillingException e)
                {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (billingReceiver != null)
            unregisterReceiver(billingReceiver);
        // Clearing iabHelper makes inventoryListener and the setup callback return early if they
        // run after destruction.
        if (iabHelper != null)
        {
            iabHelper.dispose();
            iabHelper = null;
        }
    }
}
