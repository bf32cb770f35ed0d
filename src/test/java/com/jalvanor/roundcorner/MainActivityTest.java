/*
 * Runs MainActivity and RService together under Robolectric. The service intent the activity
 * started is taken from the application shadow and used to build the real service. Each later
 * control change then reaches that service as a sendCommand broadcast once idle() drains the main
 * looper, and the test reads the windows the service added through the window manager shadow.
 * Billing outcomes are set through static InAppBillingService calls that make the next purchase
 * paid or a purchase already owned. Pro state is read through isProUnlocked and preferences.
 */
package com.jalvanor.roundcorner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.jalvanor.roundcorner.common.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen with the service it starts, its menu, and the pro lock with its free trial.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Granted by default, so onCreate opens no settings screen and the started-activity queue
        // holds only what a test triggers.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Runs all posted work: billing answers, broadcasts and dialog layout.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The service's windows, without the screens' own.
     */
    private static List<View> windows(Context service) {
        WindowManager windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        List<View> windows = new ArrayList<>();
        // The activity and its dialogs add windows to the same shadow list, so only views whose
        // context is the service itself are kept.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (window.getContext() == service)
                windows.add(window);
        }
        return windows;
    }

    /**
     * Every click is followed by idle, so its broadcast and any billing answer are delivered
     * before the asserts.
     */
    private void click(MainActivity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        idle();
    }

    /**
     * Opens the effect picker from the main screen and clicks an effect in its grid.
     */
    static void pickEffect(MainActivity activity, int page, int position) {
        activity.findViewById(R.id.effectTextView).performClick();
        idle();
        // This is the picker only because it is the latest dialog; a locked pro click later opens
        // the trial dialog on top of it.
        ViewPager pager = (ViewPager) ShadowDialog.getLatestDialog().findViewById(R.id.viewPagerDetail);
        ViewGroup grid = (ViewGroup) pager.getChildAt(page).findViewById(R.id.recycler_view);
        EffectPickerTest.item(grid, position).performClick();
        idle();
    }

    @Test
    public void settingsAreSavedAndSentToTheRunningService() {
        // Stored before the activity starts, so the restored state already includes an effect.
        PrefUtils.putInt(app, "PREF_KEY_EFFECT_RES_NAME", R.string.effect_name_corner_1);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RService.class.getName(), started.getComponent().getClassName());
        // Built from the very intent the activity started.
        RService service = Robolectric.buildService(RService.class, started).create().get();
        idle();
        // Nothing is drawn while PREF_KEY_SERVICE_ENABLE is still false.
        assertEquals(0, windows(service).size());

        click(activity, R.id.switchEnable);
        assertTrue(PrefUtils.getBoolean(app, "PREF_KEY_SERVICE_ENABLE", false));
        assertEquals(5, windows(service).size());

        click(activity, R.id.checkCorner2);
        assertFalse(PrefUtils.getBoolean(app, "PREF_KEY_CORNER_2", true));
        assertEquals(View.GONE, windows(service).get(2).getVisibility());

        ((SeekBar) activity.findViewById(R.id.seekBarSize)).setProgress(40);
        idle();
        assertEquals(40, PrefUtils.getInt(app, "PREF_KEY_SIZE", 0));
        assertEquals(40, windows(service).get(1).getLayoutParams().width);

        click(activity, R.id.colorRed);
        assertEquals(Color.RED, PrefUtils.getInt(app, "PREF_KEY_COLOR", 0));
        // The chosen colour reaches the service's windows as a SRC_ATOP colour filter.
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP), ((ImageView) windows(service).get(1)).getColorFilter());

        click(activity, R.id.switchEnable);
        assertFalse(PrefUtils.getBoolean(app, "PREF_KEY_SERVICE_ENABLE", true));
        assertEquals(0, windows(service).size());
    }

    @Test
    public void menuOpensTheOtherScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        int[] items = {R.id.menu_information, R.id.menu_license, R.id.menu_donate};
        Class<?>[] screens = {IntroActivity.class, LicenseActivity.class, DonateActivity.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction goes through onOptionsItemSelected; each item must report
            // itself handled and start its own screen, which is read in order from the
            // started-activity queue.
            assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(items[i], 0));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void missingOverlayPermissionOpensItsSettingsScreen() {
        // Overrides setUp for this test only, before the activity is created.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        assertEquals("package:com.jalvanor.roundcorner", request.getDataString());
    }

    @Test
    public void lockedProEffectOffersATrialThatRunsOut() {
        // A controller is kept so the activity can be paused and resumed, which runs the onResume
        // expiry check.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();

        // Corner 2 is a pro effect.
        pickEffect(activity, 0, 1);
        Dialog trial = ShadowDialog.getLatestDialog();
        assertTrue(trial.isShowing());
        // While pro is locked, the pick stores nothing until the trial dialog is answered.
        assertEquals(0, PrefUtils.getInt(app, "PREF_KEY_EFFECT_RES_NAME", 0));

        long before = System.currentTimeMillis();
        trial.findViewById(R.id.btTry).performClick();
        idle();
        long expireTime = PrefUtils.getLong(app, "PREF_KEY_EXPIRE_TIME", -1);
        // The expiry is bounded by the clock read before and after the click, each plus
        // TRIAL_PERIOD_MILLIS.
        assertTrue(expireTime >= before + MainActivity.TRIAL_PERIOD_MILLIS && expireTime <= System.currentTimeMillis() + MainActivity.TRIAL_PERIOD_MILLIS);
        assertFalse(trial.isShowing());
        assertEquals(R.string.effect_name_corner_2, PrefUtils.getInt(app, "PREF_KEY_EFFECT_RES_NAME", 0));

        controller.pause().resume();
        // A resume within the trial keeps the effect.
        assertEquals(R.string.effect_name_corner_2, PrefUtils.getInt(app, "PREF_KEY_EFFECT_RES_NAME", 0));

        // The trial period has passed.
        PrefUtils.putLong(app, "PREF_KEY_EXPIRE_TIME", System.currentTimeMillis() - 1);
        controller.pause().resume();
        // Each read uses a default other than the expected value, so the asserts prove 0 and -1
        // were written rather than read as missing.
        assertEquals(0, PrefUtils.getInt(app, "PREF_KEY_EFFECT_RES_NAME", -1));
        assertEquals(-1, PrefUtils.getLong(app, "PREF_KEY_EXPIRE_TIME", 0));
        assertEquals(app.getString(R.string.select_a_screen_effect),
                ((TextView) activity.findViewById(R.id.type_text)).getText().toString());
    }

    @Test
    public void upgradeUnlocksProEffectsOnlyWhenPaid() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        pickEffect(activity, 0, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btUpgrade).performClick();
        idle();
        // Without payNextPurchase the purchase does not go through, so the flag stays false and
        // nothing is applied.
        assertFalse(activity.isProUnlocked());
        assertEquals(0, PrefUtils.getInt(app, "PREF_KEY_EFFECT_RES_NAME", 0));

        InAppBillingService.payNextPurchase(app);
        pickEffect(activity, 0, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btUpgrade).performClick();
        // idle() delivered the first purchase's answer and cleared BillingHelper's busy flag, so
        // this second purchase is not rejected.
        idle();
        assertTrue(activity.isProUnlocked());

        // Unlocked, a pro effect applies at once, with no expiry.
        pickEffect(activity, 0, 1);
        assertEquals(R.string.effect_name_corner_2, PrefUtils.getInt(app, "PREF_KEY_EFFECT_RES_NAME", 0));
        // The default 0 differs from -1, so the assert proves applyEffect wrote the no-expiry
        // marker.
        assertEquals(-1, PrefUtils.getLong(app, "PREF_KEY_EXPIRE_TIME", 0));
    }

    @Test
    public void inventoryDecidesWhetherProIsUnlocked() {
        // Recorded before the activity starts, so the inventory query that follows setup finds the
        // frame SKU.
        InAppBillingService.recordPurchase(app, "com.jalvanor.roundcorner.frame");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs setup's answer and then the inventory answer that setup's listener queues.
        idle();
        assertTrue(activity.isProUnlocked());
    }
}
