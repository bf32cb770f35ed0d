package com.jalvanor.roundcorner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.jalvanor.roundcorner.common.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/**
 * The information, donate and licence screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void informationScreenShowsTheVersion() {
        IntroActivity activity = Robolectric.setupActivity(IntroActivity.class);
        // The expected text assumes the build's version name is 1.0.0.
        assertEquals("Version 1.0.0", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
    }

    @Test
    public void donateScreenThanksForOwnedLevelsAndBuysTheOthers() {
        // The recorded goodapp purchase must set KEY_PREF_IS_GOOD once the inventory query has run
        // during idle.
        InAppBillingService.recordPurchase(app, "com.jalvanor.roundcorner.donate.goodapp");
        DonateActivity activity = Robolectric.setupActivity(DonateActivity.class);
        idle();
        assertTrue(PrefUtils.getBoolean(app, "KEY_PREF_IS_GOOD", false));

        // This level is already owned, so the thanks toast appears without a purchase and the
        // screen stays open.
        activity.findViewById(R.id.layout_donate1).performClick();
        idle();
        assertEquals(app.getString(R.string.thank_for_your_donation_we_hope_you_love_this_app), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The store answers unpaid: no flag, no thanks.
        ShadowToast.reset();
        activity.findViewById(R.id.layout_donate2).performClick();
        idle();
        assertFalse(PrefUtils.getBoolean(app, "KEY_PREF_IS_AWESOME", false));
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // The pay flag is used up by this one purchase. The large donation sets KEY_PREF_IS_LOVE,
        // shows the great-donation thanks and closes the screen.
        InAppBillingService.payNextPurchase(app);
        activity.findViewById(R.id.layout_donate3).performClick();
        idle();
        assertTrue(PrefUtils.getBoolean(app, "KEY_PREF_IS_LOVE", false));
        assertEquals(app.getString(R.string.thank_for_your_great_donation_we_hope_you_enjoy_using_our_apps), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void donateScreenReportsABusyOrUnreachableStore() {
        // Billing is not set up yet.
        DonateActivity activity = Robolectric.buildActivity(DonateActivity.class).create().get();
        activity.findViewById(R.id.layout_donate1).performClick();
        assertEquals(app.getString(R.string.can_not_connect_to_google_play), ShadowToast.getTextOfLatestToast());

        // Setup answers and starts the inventory query, whose answer is still pending.
        shadowOf(Looper.getMainLooper()).runOneTask();
        activity.findViewById(R.id.layout_donate1).performClick();
        assertEquals(app.getString(R.string.transaction_is_in_process), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void licenseScreenLoadsTheLicencesAndTenQuickTapsResetThePremiumPurchase() throws Exception {
        InAppBillingService.recordPurchase(app, "com.jalvanor.roundcorner.frame");
        PrefUtils.putBoolean(app, "KEY_PREF_IS_PREMIUM", true);
        LicenseActivity activity = Robolectric.setupActivity(LicenseActivity.class);
        idle();
        assertEquals("file:///android_asset/license.html", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        // The open call throws if the asset is missing, which fails the test.
        app.getAssets().open("license.html").close();

        // A pause of more than half a second starts the streak again.
        for (int i = 0; i < 5; i++)
            activity.findViewById(R.id.toolbar).performClick();
        Thread.sleep(600);
        for (int i = 0; i < 9; i++)
            activity.findViewById(R.id.toolbar).performClick();
        idle();
        assertTrue(PrefUtils.getBoolean(app, "KEY_PREF_IS_PREMIUM", false));
        assertTrue(new InAppBillingService(app).getPurchases().containsKey("com.jalvanor.roundcorner.frame"));

        // The tenth tap in a row clears KEY_PREF_IS_PREMIUM and consumes the frame purchase, which
        // leaves no purchases.
        activity.findViewById(R.id.toolbar).performClick();
        idle();
        assertFalse(PrefUtils.getBoolean(app, "KEY_PREF_IS_PREMIUM", false));
        assertTrue(new InAppBillingService(app).getPurchases().isEmpty());
    }
}
