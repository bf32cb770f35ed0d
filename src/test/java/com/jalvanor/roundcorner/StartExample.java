/*
 * Follows the launch path a user takes and prints what results instead of asserting. The overlay
 * permission is granted first. The main activity is then built from the launcher intent through
 * setup(), and its startService call is only recorded by Robolectric. That recorded intent is used
 * to create the service by hand. Idling runs whatever the service posted. The output lists the
 * visible texts from the decor view tree and the overlays, whose windows are picked by the service
 * context. The decor view is drawn to a PNG, which yields real pixels under NATIVE graphics mode.
 */
package com.jalvanor.roundcorner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.FileOutputStream;

/**
 * Starts the app the way a user does, under Robolectric: the overlay permission is granted, the
 * launcher intent opens the main screen, and the service it starts is created. Prints what the
 * screen shows and the overlay windows, and draws the screen to target/main-screen.png.
 * Not a test: run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Robolectric records this intent but does not create the service, hence the explicit
        // buildService below.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        RService service = Robolectric.buildService(RService.class, started).create().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Screen " + launch.getComponent().getShortClassName() + ":");
        printTexts(activity.getWindow().getDecorView());
        WindowManager windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        int overlays = 0;
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            // The shadow's list may also hold other windows, such as the activity's own, so only
            // views created with the service as their context are counted.
            if (window.getContext() == service) {
                System.out.println("Overlay window: " + window.getClass().getSimpleName() + " " + window.getLayoutParams());
                overlays++;
            }
        }
        System.out.println("Overlay windows: " + overlays);

        View screen = activity.getWindow().getDecorView();
        // The decor view has been laid out by setup(), so its size comes from Robolectric's
        // default display.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn to target/main-screen.png");
    }

    /**
     * Walks the tree depth first and prints every shown, non-empty TextView, which includes
     * subclasses such as buttons.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
