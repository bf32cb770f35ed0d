/*
 * Drives RService under Robolectric through broadcast commands and checks the overlay windows it
 * adds to its WindowManager: how many there are, their order, tint, gravity and size. setUp grants
 * the overlay permission, sets the switched-on flag and creates the service before each test, so
 * each test reaches the service through broadcasts or direct lifecycle calls. The send helper
 * broadcasts a command and idles the main looper, so the receiver has run before windows() reads
 * the shadow's view list. In that list, index 0 is always the ScreenSizeView and the effect's
 * image windows follow. The later tests cover display rotation, the foreground notification, and
 * restart through boot, task removal and destruction.
 */
package com.jalvanor.roundcorner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalvanor.roundcorner.common.PrefUtils;
import com.jalvanor.roundcorner.common.ScreenSizeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * The overlay service, the screen reports, the foreground notification, and the receivers and
 * alarm that start the service again.
 */
@RunWith(RobolectricTestRunner.class)
public class RServiceTest {
    /**
     * The service reads preferences that are written through this context and receives the
     * broadcasts sent through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<RService> controller;

    @Before
    public void setUp() {
        // The permission is granted before the service exists, and it is checked again on each
        // command: nothingShowsWithoutTheOverlayPermission revokes it after create, and its
        // command then adds no windows.
        ShadowSettings.setCanDrawOverlays(true);
        // The main screen's switch has been turned on once.
        PrefUtils.putBoolean(app, "KEY_PREF_IS_SWITCHED_ON", true);
        // The service is only created, with no onStartCommand, so the tests reach it through the
        // broadcast commands sent by send.
        controller = Robolectric.buildService(RService.class).create();
    }

    private List<View> windows() {
        // The service's own WindowManager is read because the overlays are added there. The
        // shadow's list holds only views still attached, in the order they were added, so a
        // removal shrinks it to 0.
        WindowManager windowManager = (WindowManager) controller.get().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    private static WindowManager.LayoutParams params(View window) {
        return (WindowManager.LayoutParams) window.getLayoutParams();
    }

    /**
     * effectId is a string resource id that names the effect. 0 names none, which removes every
     * window, including the size view.
     */
    private static Intent command(boolean enabled, int effectId) {
        return new Intent("com.com.test.testround.RService.action.COMMAND")
                .putExtra("PREF_KEY_SERVICE_ENABLE", enabled)
                .putExtra("PREF_KEY_EFFECT_RES_NAME", effectId);
    }

    private void send(Intent command) {
        // Only receivers holding the command permission get the broadcast. Delivery is queued on
        // the main looper, so without the idle() call the assertions would see the windows from
        // before the command.
        app.sendBroadcast(command, "com.com.test.testround.RService.PERMISSION_COMMAND");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cornerEffectShowsFourTintedCornersAndANewEffectRebuildsTheWindows() {
        // Only corners 1 and 4 are switched on. Corners 2 and 3 get no extra and end up GONE, as
        // the visibility array expects.
        send(command(true, R.string.effect_name_corner_1).putExtra("PREF_KEY_SIZE", 30).putExtra("PREF_KEY_COLOR", Color.RED)
                .putExtra("PREF_KEY_CORNER_1", true).putExtra("PREF_KEY_CORNER_4", true));
        List<View> windows = windows();
        // 5 windows: the size view plus all four corners. A corner that is switched off is still
        // added, only hidden.
        assertEquals(5, windows.size());
        assertTrue(windows.get(0) instanceof ScreenSizeView);
        // Entry i describes corner i+1, in the order top-left, top-right, bottom-left,
        // bottom-right.
        int[] visibility = {View.VISIBLE, View.GONE, View.GONE, View.VISIBLE};
        int[] gravity = {Gravity.LEFT | Gravity.TOP, Gravity.RIGHT | Gravity.TOP, Gravity.LEFT | Gravity.BOTTOM, Gravity.RIGHT | Gravity.BOTTOM};
        for (int i = 0; i < 4; i++) {
            ImageView corner = (ImageView) windows.get(i + 1);
            assertEquals(visibility[i], corner.getVisibility());
            assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP), corner.getColorFilter());
            assertEquals(gravity[i], params(corner).gravity);
            // 30 dp at the test's density 1, square drawables.
            assertEquals(30, params(corner).width);
            assertEquals(30, params(corner).height);
        }

        // A new effect while enabled replaces the four corner windows with one frame window, so
        // the count falls from 5 to 2.
        send(command(true, R.string.effect_name_1).putExtra("PREF_KEY_IS_OVERLAY_STATUS_BAR", true)
                .putExtra("PREF_KEY_IS_OVERLAY_NAVIGATION_BAR", true));
        windows = windows();
        assertEquals(2, windows.size());
        ImageView frame = (ImageView) windows.get(1);
        // With both bar overlay flags set, the frame spans the real display size, status and
        // navigation bars included.
        assertEquals(ImageView.ScaleType.MATRIX, frame.getScaleType());
        android.graphics.Point real = new android.graphics.Point();
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(real);
        assertEquals(real.x, params(frame).width);
        assertEquals(real.y, params(frame).height);
    }

    @Test
    public void cornerWindowsKeepTheirDrawablesProportions() {
        // Corner 1 drawn with a 240x426 image in each corner: 30 px wide, 30 * 426 / 240 high.
        int tall = R.drawable.effect_full_1;
        // The resource ids are swapped before the command, so the windows are built from the tall
        // image. The width is fixed at 30 and the height follows the aspect ratio: 30 * 426 / 240
        // = 53.25, kept as 53.
        controller.get().effects.get(0).effects.get(0).resourceIds = new int[]{tall, tall, tall, tall};
        send(command(true, R.string.effect_name_corner_1).putExtra("PREF_KEY_SIZE", 30));
        View corner = windows().get(1);
        assertEquals(30, params(corner).width);
        assertEquals(53, params(corner).height);
    }

    @Test
    public void switchingOffOrChoosingNoEffectRemovesTheWindows() {
        send(command(true, R.string.effect_name_1));
        assertEquals(2, windows().size());
        // Sending enabled=false with the same effect removes every window, including the size
        // view.
        send(command(false, R.string.effect_name_1));
        assertEquals(0, windows().size());

        send(command(true, R.string.effect_name_corner_1));
        assertEquals(5, windows().size());
        send(command(true, 0));
        assertEquals(0, windows().size());
    }

    @Test
    public void nothingShowsWithoutTheOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(false);
        send(command(true, R.string.effect_name_1));
        assertEquals(0, windows().size());
    }

    @Test
    public void screenReportsResizeAndShiftTheFrame() {
        send(command(true, R.string.effect_name_1).putExtra("PREF_KEY_IS_OVERLAY_NAVIGATION_BAR", true));
        ScreenSizeView sizeView = (ScreenSizeView) windows().get(0);
        View frame = windows().get(1);

        // The size view reports its new size itself.
        sizeView.layout(0, 0, 500, 800);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(500, params(frame).width);
        assertEquals(800, params(frame).height);

        // Landscape with a 48 px navigation bar.
        ShadowDisplay display = shadowOf(((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        // In landscape the real width is 800 and the app width 752, which leaves 48 px for the
        // navigation bar.
        display.setRotation(Surface.ROTATION_90);
        display.setWidth(752);
        display.setRealWidth(800);
        display.setHeight(480);
        display.setRealHeight(480);
        // The configuration change alone leaves x at 0. Only the later command with
        // COMMAND_NAVIGATION_BAR_ON_LEFT=1 shifts the frame left by the 48 px bar, giving -48.
        // That intent carries no enable or effect extras.
        controller.get().onConfigurationChanged(new Configuration());
        assertEquals(0, params(frame).x);
        send(new Intent("com.com.test.testround.RService.action.COMMAND").putExtra("COMMAND_NAVIGATION_BAR_ON_LEFT", 1));
        assertEquals(-48, params(frame).x);
    }

    @Test
    public void keepRunningShowsTheForegroundNotification() {
        // The keep-running flag makes the service start in the foreground with icon5. Clearing it
        // in a later command stops the foreground state.
        send(command(true, R.string.effect_name_1).putExtra("PREF_KEY_IS_KEEP_SERVICE_RUNNING", true));
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        assertEquals(R.drawable.icon5, shadowOf(controller.get()).getLastForegroundNotification().icon);

        send(command(true, R.string.effect_name_1).putExtra("PREF_KEY_IS_KEEP_SERVICE_RUNNING", false));
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
    }

    @Test
    public void bootTaskRemovalAndDestructionStartTheServiceAgain() {
        ComponentName service = new ComponentName(app, RService.class);
        // The boot broadcast alone must start the service. getNextStartedService removes the entry
        // it returns, so the later check sees only the next start.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(service, shadowOf(app).getNextStartedService().getComponent());

        // A null root intent is accepted. The alarm's PendingIntent must carry an intent aimed at
        // the service.
        controller.get().onTaskRemoved(null);
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(service, shadowOf(shadowOf(alarmManager).getNextScheduledAlarm().operation).getSavedIntent().getComponent());

        controller.destroy();
        // The idle call lets any restart that onDestroy posted run before the started-service
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(service, shadowOf(app).getNextStartedService().getComponent());
    }
}
