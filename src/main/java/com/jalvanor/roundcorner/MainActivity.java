/*
 * Shows the rounded-corner settings and stores each one in preferences. After every change, on
 * every resume and when an effect is chosen, it broadcasts the full set to RService. Each control
 * is restored from preferences before its listener is attached, so restoring saves nothing and
 * sends nothing. Billing runs alongside: onCreate starts BillingHelper setup, and its posted
 * answer registers BillingReceiver and queries the inventory. The inventory and purchase listeners
 * then write KEY_PREF_IS_PREMIUM. That flag, read through isProUnlocked, decides whether a pro
 * effect applies at once or goes through FreeTrialDialog, whose Try path stores an expiry time
 * that onResume checks.
 */
package com.jalvanor.roundcorner;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import com.jalvanor.roundcorner.common.EffectTextView;
import com.jalvanor.roundcorner.common.FreeTrialDialog;
import com.jalvanor.roundcorner.common.PrefUtils;
import com.jalvanor.roundcorner.effect_list.Effect;
import com.jalvanor.roundcorner.effect_list.EffectCatalog;
import com.jalvanor.roundcorner.effect_list.EffectCategory;
import com.jalvanor.roundcorner.effect_list.EffectClickListener;
import com.jalvanor.roundcorner.effect_list.EffectDialog;
import com.jalvanor.roundcorner.registry.BillingHelper;
import com.jalvanor.roundcorner.registry.BillingReceiver;
import com.jalvanor.roundcorner.registry.BillingResult;
import com.jalvanor.roundcorner.registry.EffectEntry;
import com.jalvanor.roundcorner.registry.EffectRegistry;

import java.io.File;
import java.util.ArrayList;

/**
 * Main settings screen. Every change is saved under the key RService reads and sent to it as a
 * settings command. Pro effects need the "frame" purchase or a free trial.
 */
public class MainActivity extends AppCompatActivity implements BillingReceiver.BillingCallbacks {
    /**
     * How long Try applies a pro effect while pro is locked.
     */
    static final long TRIAL_PERIOD_MILLIS = 30 * 60 * 1000;
    /**
     * Colours offered for PREF_KEY_COLOR, in the order of the radio buttons.
     */
    static final int[] PRESET_COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.BLUE};

    /**
     * Set in onCreate and set to null in onDestroy after dispose; the billing listeners and
     * onActivityResult test for null, so nothing runs against a disposed helper.
     */
    BillingHelper iabHelper;
    /**
     * Created only once setup succeeds, so it stays null when billing is unavailable and onDestroy
     * must not unregister it then.
     */
    BillingReceiver billingReceiver;
    /**
     * Built once in onCreate and shared by every effect dialog and by EffectCatalog.findEffect,
     * which maps the stored id back to an Effect.
     */
    ArrayList<EffectCategory> categories;
    EffectTextView effectTextView;
    /**
     * Created once and reused; each locked pro click updates trialEffect first and then shows this
     * dialog again.
     */
    FreeTrialDialog freeTrialDialog;
    /**
     * The pro effect that the trial dialog is about.
     */
    Effect trialEffect;

    /**
     * Turns the inventory into the premium flag both ways: true when the frame SKU is owned, false
     * when it is not, so a purchase missing from a later inventory locks pro again. A failed query
     * leaves the flag as it was.
     */
    BillingHelper.OnSetupFinishedListener inventoryListener = new BillingHelper.OnSetupFinishedListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult result, EffectRegistry inventory) {
            if ((iabHelper == null) || (result.isFailure()))
                return;
            PrefUtils.putBoolean(getApplicationContext(), "KEY_PREF_IS_PREMIUM", inventory.findEntry("com.jalvanor.roundcorner.frame") != null);
        }
    };
    /**
     * Only ever sets the premium flag to true, never back to false. BillingHelper builds an entry
     * only when the service returned a token, so entry is read only after the result has passed
     * the failure check.
     */
    BillingHelper.OnIabPurchaseFinishedListener purchaseListener = new BillingHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(BillingResult result, EffectEntry entry) {
            if ((iabHelper == null) || (result.isFailure()))
                return;
            if ("com.jalvanor.roundcorner.frame".equals(entry.getSku()))
                PrefUtils.putBoolean(getApplicationContext(), "KEY_PREF_IS_PREMIUM", true);
        }
    };

    /**
     * Effect clicks in the dialog: free effects, or any effect once pro is unlocked, apply at once;
     * a pro effect while locked offers the upgrade or a trial instead.
     */
    EffectClickListener effectClickListener = new EffectClickListener() {
        @Override
        public void onEffectClick(View view, Effect effect) {
            // Example: a free effect, or a pro effect after the frame purchase, is stored with -1,
            // meaning no expiry; a pro effect while locked is only remembered in trialEffect, and
            // nothing is stored until the trial dialog is answered.
            if (!effect.pro || isProUnlocked()) {
                applyEffect(effect, -1);
            } else {
                trialEffect = effect;
                freeTrialDialog.show();
            }
        }
    };

    /**
     * Answers the trial dialog: the dialog is hidden first, then Upgrade starts the frame purchase
     * and any other button applies trialEffect for a limited time.
     */
    View.OnClickListener trialClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            freeTrialDialog.hide();
            if (v.getId() == R.id.btUpgrade) {
                launchPurchase("com.jalvanor.roundcorner.frame");
            } else {
                // Example: clicked at time t, the stored expiry is t + 1,800,000 ms (30 × 60 ×
                // 1000, which fits an int); onResume clears the effect once the clock passes it
                // while pro is still locked.
                applyEffect(trialEffect, System.currentTimeMillis() + TRIAL_PERIOD_MILLIS);
            }
        }
    };

    /**
     * The overlay permission; below API 23 it is granted at install.
     */
    public static boolean arePermissionsGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Whether the effect has been switched on from this screen since install. It never goes back
     * to false; switching off goes through PREF_KEY_SERVICE_ENABLE.
     */
    public static boolean isGlobalSwitchOn(Context context) {
        return PrefUtils.getBoolean(context, "KEY_PREF_IS_SWITCHED_ON", false);
    }

    /**
     * Reads the flag the billing listeners write; false while neither an inventory answer nor a
     * purchase has stored it.
     */
    public boolean isProUnlocked() {
        return PrefUtils.getBoolean(getApplicationContext(), "KEY_PREF_IS_PREMIUM", false);
    }

    private void launchPurchase(String sku) {
        try {
            // Request code 88 and the listener go to BillingHelper; the answer is posted to the
            // main looper, so this returns before the premium flag can change.
            iabHelper.launchPurchaseFlow(this, sku, 88, purchaseListener, "");
        } catch (BillingHelper.BillingException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.transaction_is_in_process), Toast.LENGTH_LONG).show();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.can_not_connect_to_google_play), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stores the effect with its expiry time (-1 for none), shows it and sends the command.
     */
    private void applyEffect(Effect effect, long expireTime) {
        // A null effect stores id 0, the same value every reader uses as its default.
        PrefUtils.putInt(this, "PREF_KEY_EFFECT_RES_NAME", effect != null ? effect.id : 0);
        // -1 marks no expiry; onResume only acts on positive values.
        PrefUtils.putLong(this, "PREF_KEY_EXPIRE_TIME", expireTime);
        effectTextView.setEffect(effect);
        // sendCommand reads everything back from preferences, so both writes above must happen
        // before it.
        sendCommand();
    }

    /**
     * Sends every setting to RService, with RService.loadPreferences's defaults.
     */
    private void sendCommand() {
        // Every value is read back from preferences rather than passed in, so each broadcast
        // carries the whole state and the next change or resume sends it all again.
        Intent intent = new Intent("com.com.test.testround.RService.action.COMMAND");
        intent.putExtra("PREF_KEY_SERVICE_ENABLE", PrefUtils.getBoolean(this, "PREF_KEY_SERVICE_ENABLE", false));
        intent.putExtra("PREF_KEY_IS_KEEP_SERVICE_RUNNING", PrefUtils.getBoolean(this, "PREF_KEY_IS_KEEP_SERVICE_RUNNING", false));
        intent.putExtra("PREF_KEY_IS_OVERLAY_STATUS_BAR", PrefUtils.getBoolean(this, "PREF_KEY_IS_OVERLAY_STATUS_BAR", true));
        intent.putExtra("PREF_KEY_IS_OVERLAY_NAVIGATION_BAR", PrefUtils.getBoolean(this, "PREF_KEY_IS_OVERLAY_NAVIGATION_BAR", true));
        intent.putExtra("PREF_KEY_EFFECT_RES_NAME", PrefUtils.getInt(this, "PREF_KEY_EFFECT_RES_NAME", 0));
        intent.putExtra("PREF_KEY_SIZE", PrefUtils.getInt(this, "PREF_KEY_SIZE", 20));
        intent.putExtra("PREF_KEY_WIDTH_SIZE", PrefUtils.getInt(this, "PREF_KEY_WIDTH_SIZE", 0));
        intent.putExtra("PREF_KEY_HEIGHT_SIZE", PrefUtils.getInt(this, "PREF_KEY_HEIGHT_SIZE", 0));
        intent.putExtra("PREF_KEY_COLOR", PrefUtils.getInt(this, "PREF_KEY_COLOR", Color.BLACK));
        intent.putExtra("PREF_KEY_CORNER_1", PrefUtils.getBoolean(this, "PREF_KEY_CORNER_1", true));
        intent.putExtra("PREF_KEY_CORNER_2", PrefUtils.getBoolean(this, "PREF_KEY_CORNER_2", true));
        intent.putExtra("PREF_KEY_CORNER_3", PrefUtils.getBoolean(this, "PREF_KEY_CORNER_3", true));
        intent.putExtra("PREF_KEY_CORNER_4", PrefUtils.getBoolean(this, "PREF_KEY_CORNER_4", true));
        intent.putExtra("PREF_KEY_EXPIRE_TIME", PrefUtils.getLong(this, "PREF_KEY_EXPIRE_TIME", -1));
        // Only receivers holding this permission get the broadcast.
        sendBroadcast(intent, "com.com.test.testround.RService.PERMISSION_COMMAND");
    }

    /**
     * Binds a switch or check box to a boolean preference. The stored value, or defValue when none
     * is stored, is set before the listener is attached, so restoring neither saves nor
     * broadcasts.
     */
    private void bindCheckBox(int viewId, final String key, boolean defValue) {
        CompoundButton button = (CompoundButton) findViewById(viewId);
        button.setChecked(PrefUtils.getBoolean(this, key, defValue));
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefUtils.putBoolean(MainActivity.this, key, isChecked);
                // Only the on direction is recorded in the second key.
                if (isChecked && "PREF_KEY_SERVICE_ENABLE".equals(key))
                    PrefUtils.putBoolean(MainActivity.this, "KEY_PREF_IS_SWITCHED_ON", true);
                sendCommand();
            }
        });
    }

    /**
     * Same pattern for an int preference; setProgress runs before the listener, so restoring sends
     * nothing.
     */
    private void bindSeekBar(int viewId, final String key, int defValue) {
        SeekBar seekBar = (SeekBar) findViewById(viewId);
        seekBar.setProgress(PrefUtils.getInt(this, key, defValue));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Saved and sent on every progress change, including changes made from code, since
                // fromUser is not checked; a drag from 20 to 40 can send up to twenty commands.
                PrefUtils.putInt(MainActivity.this, key, progress);
                sendCommand();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void queryInventory() {
        try {
            iabHelper.queryInventoryAsync(inventoryListener);
        } catch (BillingHelper.BillingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After onDestroy the helper is null and the result is dropped; otherwise super only gets
        // results the helper did not claim.
        if ((iabHelper == null) || (iabHelper.handleActivityResult(requestCode, resultCode, data)))
            return;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String str = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAknhbE6NfHgw6SgOOD5FIReAf8Oh1yfr2P38182HmXJ81zuovwQHoFk7gw2inuhEcT5pwgZ1SBj9x4MCkLsmAO8Qn3OQW0dGITb5hZho2tZX05Lc5f0KUoLVmyBuS0e6CgxZ4qPEgqrQFUlNnxbi5PcIRW9N" + File.separator + "OferX" + File.separator + "FaDSqkdy+z+q+wqfTCwZ" + File.separator + "Vw05WdvWDZKpeRQLEAhKvCDyZHK126UGyc" + File.separator + "Rw967GPDpjJngFD3wzVYHoRIG+bj7Kj76C6jSNj2Hf7C5+s03nUlW" + File.separator + "9wQGE/TzbVfc2y3OG/fvdjHmcYvVcogLrkxwA32S9E2xH+EybF/AsdA6+Oea/kF6A5CKowIDAQAB";
        // The helper is built and setup requested before the layout. Setup's answer is posted to
        // the main looper, so its listener runs only after onCreate returns and the views exist.
        iabHelper = new BillingHelper(this, str);
        iabHelper.startSetup(new BillingHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(BillingResult result) {
                // On failure no receiver is registered and no inventory is queried, so the premium
                // flag keeps its stored value.
                if (!result.isSuccess()) {
                    Toast.makeText(getApplicationContext(), R.string.cant_connect_to_google_play_service, Toast.LENGTH_LONG).show();
                    return;
                }
                // The activity may have been destroyed before this posted answer runs; no billing
                // call may be made then.
                if (iabHelper == null)
                    return;
                billingReceiver = new BillingReceiver(MainActivity.this);
                // From here on, every purchase broadcast leads to queryInventory through
                // BillingReceiver.
                registerReceiver(billingReceiver, new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"));
                queryInventory();
            }
        });

        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        categories = EffectCatalog.createGroups();
        freeTrialDialog = new FreeTrialDialog(this, trialClickListener);
        effectTextView = (EffectTextView) findViewById(R.id.effectTextView);
        effectTextView.setActivity(this);
        effectTextView.setEffect(EffectCatalog.findEffect(PrefUtils.getInt(this, "PREF_KEY_EFFECT_RES_NAME", 0), categories));
        effectTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK only closes the dialog: a click on an effect has applied it already.
                EffectDialog dialog = new EffectDialog(MainActivity.this, categories, effectClickListener, null);
                // A new dialog is built on every click, so it always starts from the stored id
                // with that effect marked.
                dialog.selectEffect(PrefUtils.getInt(MainActivity.this, "PREF_KEY_EFFECT_RES_NAME", 0));
                dialog.show();
            }
        });

        // Each default here must match the one in sendCommand, or a control would show one value
        // while the service gets another.
        bindCheckBox(R.id.switchEnable, "PREF_KEY_SERVICE_ENABLE", false);
        bindSeekBar(R.id.seekBarSize, "PREF_KEY_SIZE", 20);
        bindSeekBar(R.id.seekBarWidth, "PREF_KEY_WIDTH_SIZE", 0);
        bindSeekBar(R.id.seekBarHeight, "PREF_KEY_HEIGHT_SIZE", 0);
        bindCheckBox(R.id.checkCorner1, "PREF_KEY_CORNER_1", true);
        bindCheckBox(R.id.checkCorner2, "PREF_KEY_CORNER_2", true);
        bindCheckBox(R.id.checkCorner3, "PREF_KEY_CORNER_3", true);
        bindCheckBox(R.id.checkCorner4, "PREF_KEY_CORNER_4", true);
        bindCheckBox(R.id.checkOverlayStatusBar, "PREF_KEY_IS_OVERLAY_STATUS_BAR", true);
        bindCheckBox(R.id.checkOverlayNavigationBar, "PREF_KEY_IS_OVERLAY_NAVIGATION_BAR", true);
        bindCheckBox(R.id.checkKeepRunning, "PREF_KEY_IS_KEEP_SERVICE_RUNNING", false);

        RadioGroup colors = (RadioGroup) findViewById(R.id.radioGroupColor);
        // Checks the button at the stored colour's index; e.g. stored Color.RED matches
        // PRESET_COLORS[2], so the third child is checked. A colour not in the array leaves none
        // checked. This runs before the listener is set, so nothing is saved again.
        for (int i = 0; i < PRESET_COLORS.length; i++) {
            if (PRESET_COLORS[i] == PrefUtils.getInt(this, "PREF_KEY_COLOR", Color.BLACK))
                colors.check(colors.getChildAt(i).getId());
        }
        colors.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button back by its child index, so the group's children must be
                // the radio buttons in PRESET_COLORS order; e.g. the fourth child stores
                // Color.BLUE.
                PrefUtils.putInt(MainActivity.this, "PREF_KEY_COLOR", PRESET_COLORS[group.indexOfChild(group.findViewById(checkedId))]);
                sendCommand();
            }
        });

        // The service is started on every creation, whether or not the overlay permission is
        // granted; the settings reach it later through sendCommand.
        startService(new Intent(this, RService.class));
        if (!arePermissionsGranted(this)) {
            // Opens the system screen for this package; when the user comes back, onResume sends
            // the settings again.
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        }
    }

    /**
     * A trial that has run out while pro is still locked takes the effect away. The settings are
     * sent on every resume, so effects show once the overlay permission has been granted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        long expireTime = PrefUtils.getLong(this, "PREF_KEY_EXPIRE_TIME", -1);
        // expireTime > 0 skips -1, meaning no trial. Example: expiry 1,000 with the clock at 1,001
        // and pro locked clears the effect. Once pro is unlocked, the expiry is ignored and stays
        // stored until the next applyEffect overwrites it.
        if (expireTime > 0 && System.currentTimeMillis() > expireTime && !isProUnlocked()) {
            // applyEffect sends the command itself, which is why only the else branch calls
            // sendCommand.
            applyEffect(null, -1);
        } else {
            sendCommand();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when setup failed, because the receiver is registered only after a successful
        // setup.
        if (billingReceiver != null)
            unregisterReceiver(billingReceiver);
        if (iabHelper != null) {
            // dispose drops the answers still queued; setting the field to null makes the
            // listeners and onActivityResult ignore anything that still arrives.
            iabHelper.dispose();
            iabHelper = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_information:
                startActivity(new Intent(this, IntroActivity.class));
                return true;
            case R.id.menu_license:
                startActivity(new Intent(this, LicenseActivity.class));
                return true;
            case R.id.menu_donate:
                startActivity(new Intent(this, DonateActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
