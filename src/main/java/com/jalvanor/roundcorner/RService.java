/*
 * Keeps overlay windows on screen that draw an effect chosen by the user: either four corner
 * images or one frame image stretched over the whole display. Settings are read from shared
 * preferences on creation, then replaced by command broadcasts, and every change goes through
 * updateViews, which removes, adds or re-lays out system overlay windows through the
 * WindowManager. Screen metrics (usable and real display size, rotation, navigation bar height)
 * are cached by updateScreenMetrics and read again on each configuration change before the views
 * are rebuilt. The cornerViews list and previousEffectId record what is attached, so a new effect
 * id forces a teardown and a re-add, while the same id only updates layouts. Removal of the task
 * schedules a restart, and destruction sends a broadcast after removing the windows.
 */
package com.jalvanor.roundcorner;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.jalvanor.roundcorner.common.ScreenSizeView;
import com.jalvanor.roundcorner.effect_list.Effect;
import com.jalvanor.roundcorner.effect_list.EffectCatalog;
import com.jalvanor.roundcorner.effect_list.EffectCategory;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import static android.view.Surface.ROTATION_0;
import static android.view.Surface.ROTATION_180;
import static android.view.Surface.ROTATION_270;
import static android.view.Surface.ROTATION_90;

public class RService extends Service {

    /**
     * Gravity for each corner index: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right. The
     * same index selects the drawable in resourceIds, the flag in cornerEnabled and the view in
     * cornerViews.
     */
    private static final int[] cornerGravities = new int[]{
            Gravity.LEFT | Gravity.TOP,
            Gravity.RIGHT | Gravity.TOP,
            Gravity.LEFT | Gravity.BOTTOM,
            Gravity.RIGHT | Gravity.BOTTOM
    };
    /**
     * Views handed to the WindowManager for the current effect: four for a type 0 effect, one for
     * any other type. It is emptied by removeCornerViews.
     */
    ArrayList<AppCompatImageView> cornerViews;
    /**
     * Second overlay window. In full-border mode its width and height are read when no size
     * command has arrived yet.
     */
    ScreenSizeView overlayView;
    /**
     * Intrinsic drawable sizes per view index. They are refreshed only when textures are reloaded
     * and are used as divisors for scaling, so a pass without a reload reuses the last values.
     */
    float[] imageWidths = new float[4];
    float[] imageHeights = new float[4];
    BroadcastReceiver commandReceiver;
    /**
     * Mirrors the last argument passed to updateForeground, so the notification is posted once and
     * not on every pass.
     */
    boolean foregroundStarted = false;
    /**
     * realDisplaySize is the full panel and displaySize the part left to apps; their difference
     * along the rotated axis gives navigationBarHeight.
     */
    Point realDisplaySize;
    Point displaySize;
    int rotation;
    int navigationBarHeight;
    ArrayList<EffectCategory> effects;
    /**
     * Display rotation as degrees for the frame matrix: ROTATION_90 maps to -90 and ROTATION_270
     * to 90.
     */
    float rotationDegrees;
    boolean serviceEnabled = false;
    /**
     * An effectId of 0 or less means no effect, and all views are removed. previousEffectId is the
     * id whose views are attached, reset to 0 by removeAllViews.
     */
    int effectId = 0;
    int previousEffectId = 0;
    Effect currentEffect = null;
    boolean[] cornerEnabled = new boolean[]{false, false, false, false};
    /**
     * size is in dp for the corner images. widthSize and heightSize are percentages that control
     * how far the frame image reaches past the window edges.
     */
    int size;
    int widthSize;
    int heightSize;
    /**
     * ARGB value used as the tint, and its alpha is used as the image alpha.
     */
    int color;
    /**
     * Overlay size from the last size command; -1 means none has been received.
     */
    int sizeChangedWidth = -1;
    int sizeChangedHeight = -1;
    long expireTime = -1;
    boolean keepServiceRunning;

    boolean overlayStatusBar;
    boolean overlayNavigationBar;
    boolean navigationBarOnLeft = false;

    boolean dirty = false;

    public RService() {
        Log.d("RoundCorner_RService", "RService: created ");
        cornerViews = new ArrayList<>();
        // Effect groups are built once per instance and searched by id in updateViews.
        effects = EffectCatalog.createGroups();
    }

    /**
     * Any exception from removeView, for example when the view was never attached, is logged so
     * that a teardown loop goes on with the remaining views.
     */
    private void removeViewSafely(WindowManager windowManager, View view) {
        try {
            windowManager.removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed addView, for example without the overlay permission, is logged instead of ending
     * the service, and the view then stays unattached.
     */
    private void addViewSafely(WindowManager windowManager, View view, WindowManager.LayoutParams params) {
        try {
            windowManager.addView(view, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the current fields to the overlay windows. The guards run in order: without
     * permissions or the global switch nothing is touched; with the service disabled or no effect
     * id all views are removed. forceUpdateImageTexture reloads the drawables and their intrinsic
     * sizes, and it is forced to true whenever the effect changes.
     */
    private void updateViews(boolean forceUpdateImageTexture) {
        Log.d("RoundCorner_RService", "RService: update");
        boolean arePermissionsGranted = MainActivity.arePermissionsGranted(getApplicationContext());
        boolean globalSwitch = MainActivity.isGlobalSwitchOn(getApplicationContext());

        // Returns without removing anything, so windows already on screen stay as they are.
        if (!(arePermissionsGranted && globalSwitch)) {
            return;
        }

        if (!serviceEnabled) {
            removeAllViews();
            return;
        }

        if (effectId <= 0) {
            removeAllViews();
            return;
        }

        // The foreground state follows keepServiceRunning on every pass that gets this far.
        updateForeground(keepServiceRunning);

        // Metrics are read the first time only; after that onConfigurationChanged refreshes them.
        if (displaySize == null) {
            updateScreenMetrics();
        }

        WindowManager windowManager = ((WindowManager) getSystemService(WINDOW_SERVICE));

        boolean viewsNeedAdding = false;

        // A new effect tears down every window and recreates the view list. viewsNeedAdding makes
        // the code below call addView, because the new views are not attached yet.
        if (effectId != previousEffectId) {
            currentEffect = EffectCatalog.findEffect(effectId, effects);
            // An unknown id returns before previousEffectId is updated, so the next call tries the
            // lookup again, and the old views stay attached.
            if (currentEffect == null) {
                return;
            }
            removeCornerViews();
            removeOverlay();
            viewsNeedAdding = true;
            forceUpdateImageTexture = true;

            // A type 0 effect needs one view per corner, in the order of cornerGravities. Other
            // types use a single frame view at index 0.
            if (currentEffect.type == 0) {
                for (int i = 0; i < 4; i++) {
                    cornerViews.add(new AppCompatImageView(this));
                }
            } else {
                cornerViews.add(new AppCompatImageView(this));
            }
        }

        // Recorded here so that later calls with the same id take the updateViewLayout path.
        previousEffectId = effectId;

        if (currentEffect != null) {
            Resources resources = getResources();
            if (currentEffect.type == 0) {        //4 corner effects
                // For corner effects the overlay is a zero-width, full-height window anchored
                // top-left.
                if (overlayView == null) {
                    overlayView = new ScreenSizeView(this);
                    WindowManager.LayoutParams canvasLayoutParams = new WindowManager.LayoutParams(0, 0,
                            WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                            LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE,
                            PixelFormat.TRANSLUCENT);
                    canvasLayoutParams.width = 0;
                    canvasLayoutParams.gravity = cornerGravities[0];
                    canvasLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

                    addViewSafely(windowManager, overlayView, canvasLayoutParams);
                }

                // Converts the dp setting to pixels, e.g. 20 dp at density 3 gives 60 px. The
                // local shadows the field of the same name.
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.size, resources.getDisplayMetrics());

                for (int i = 0; i < 4; i++) {
                    WindowManager.LayoutParams cornerLayoutParams = new WindowManager.LayoutParams(0, 0,
                            WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                            LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE | LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_FULLSCREEN,
                            PixelFormat.TRANSLUCENT);

                    // FLAG_LAYOUT_IN_SCREEN lets the window be placed within the whole screen,
                    // including the status bar area.
                    if (overlayStatusBar) {
                        cornerLayoutParams.flags = cornerLayoutParams.flags | LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                    }
                    cornerLayoutParams.gravity = cornerGravities[i];

                    // When the navigation bar is overlaid, an offset of minus the bar height moves
                    // the corners on the bar's side out past the usable area onto the bar. Which
                    // corners move depends on rotation, and ROTATION_180 leaves every offset at
                    // zero.
                    if (overlayNavigationBar) {
                        switch (rotation) {
                            case ROTATION_0:
                                switch (i) {
                                    //	bottom flip
                                    case 2:
                                    case 3:
                                        cornerLayoutParams.y = -navigationBarHeight;
                                        break;
                                }
                                break;
                            case ROTATION_270:
                                // navigationBarOnLeft is cleared on each metrics update and set
                                // again only by the navigation-bar-on-left command.
                                if (navigationBarOnLeft) {
                                    switch (i) {
                                        //	left flip
                                        case 0:
                                        case 2:
                                            cornerLayoutParams.x = -navigationBarHeight;
                                            break;
                                    }
                                } else {
                                    switch (i) {
                                        //	right flip
                                        case 1:
                                        case 3:
                                            cornerLayoutParams.x = -navigationBarHeight;
                                            break;
                                    }
                                }
                                break;
                            case ROTATION_90:
                                if (navigationBarOnLeft) {
                                    switch (i) {
                                        //	left flip
                                        case 0:
                                        case 2:
                                            cornerLayoutParams.x = -navigationBarHeight;
                                            break;
                                    }
                                } else {
                                    switch (i) {
                                        //	right flip
                                        case 1:
                                        case 3:
                                            cornerLayoutParams.x = -navigationBarHeight;
                                            break;
                                    }
                                }
                                break;
                            case ROTATION_180:
                                //	no case for flip

                                break;
                        }
                    }

                    // Replaced below, where the height is derived from the drawable's aspect
                    // ratio.
                    cornerLayoutParams.width = size;
                    cornerLayoutParams.height = size;

                    AppCompatImageView cornerView = cornerViews.get(i);
                    // Reloading stores the intrinsic size, so passes without a reload can still
                    // compute the height from the cached values.
                    if (forceUpdateImageTexture) {
                        cornerView.setImageResource(currentEffect.resourceIds[i]);
                        cornerView.setScaleType(ImageView.ScaleType.FIT_XY);
                        Drawable drawable = AppCompatDrawableManager.get().getDrawable(getApplicationContext(), currentEffect.resourceIds[i]);
                        imageWidths[i] = drawable.getIntrinsicWidth();
                        imageHeights[i] = drawable.getIntrinsicHeight();
                    }
                    cornerLayoutParams.width = size;
                    // Height scales size by the drawable's height/width ratio, e.g. size 60 with a
                    // 40x80 drawable gives 120.
                    cornerLayoutParams.height = (int) (size * (imageHeights[i] / imageWidths[i]));
                    // The tint color and its alpha are applied on every pass, so a color change
                    // needs no texture reload.
                    cornerView.setColorFilter(color);
                    cornerView.setImageAlpha(Color.alpha(color));

                    // Visibility is changed only when it differs. A disabled corner keeps its
                    // window but is hidden.
                    if (cornerEnabled[i]) {
                        if (cornerView.getVisibility() != View.VISIBLE) {
                            cornerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (cornerView.getVisibility() != View.GONE) {
                            cornerView.setVisibility(View.GONE);
                        }
                    }
                    // New views must go through addView, and updateViewLayout is for attached
                    // views only, so this flag has to match whether the views are attached.
                    if (viewsNeedAdding) {
                        addViewSafely(windowManager, cornerView, cornerLayoutParams);
                    } else {
                        windowManager.updateViewLayout(cornerView, cornerLayoutParams);
                    }
                }
            } else {                        //full border effect
                // For frame effects the overlay fills the parent window.
                if (overlayView == null) {
                    overlayView = new ScreenSizeView(this);
                    WindowManager.LayoutParams canvasLayoutParams = new WindowManager.LayoutParams(0, 0,
                            WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                            LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE,
                            PixelFormat.TRANSLUCENT);
                    canvasLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    canvasLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    addViewSafely(windowManager, overlayView, canvasLayoutParams);
                }

                WindowManager.LayoutParams cornerLayoutParams = new WindowManager.LayoutParams(0, 0,
                        WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                        LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE | LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_FULLSCREEN,
                        PixelFormat.TRANSLUCENT);

                // The frame window is anchored top-left and sized explicitly below.
                cornerLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                if (overlayStatusBar) {
                    cornerLayoutParams.flags = cornerLayoutParams.flags | LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                }
                // With the status bar overlaid, the size is the real display size, minus the bar
                // height along the rotated axis when the bar is not overlaid, e.g. 1080x2340 with
                // a 126 px bar at ROTATION_0 gives 1080x2214. Otherwise the overlay's reported
                // size is used, plus the bar height when the bar is overlaid.
                int width = 0, height = 0;
                if (overlayStatusBar) {
                    if (overlayNavigationBar) {
                        width = realDisplaySize.x;
                        height = realDisplaySize.y;
                        // In landscape with the bar on the left, the window is shifted left by the
                        // bar height so that it covers the bar.
                        if ((rotation == ROTATION_270) || (rotation == ROTATION_90)) {
                            if (navigationBarOnLeft) {
                                cornerLayoutParams.x = -navigationBarHeight;
                            }
                        }
                    } else {
                        if ((rotation == ROTATION_0) || (rotation == ROTATION_180)) {
                            width = realDisplaySize.x;
                            height = realDisplaySize.y - navigationBarHeight;
                        } else {
                            width = realDisplaySize.x - navigationBarHeight;
                            height = realDisplaySize.y;
                        }
                    }
                    // The size here comes from display metrics, so size reports from the overlay
                    // are switched off. The other branch switches them on.
                    overlayView.setListenToSizeChange(false);
                } else {
                    // Until a size command arrives, the overlay's own width and height fields are
                    // taken.
                    if (sizeChangedWidth < 0) {
                        sizeChangedWidth = overlayView.width;
                        sizeChangedHeight = overlayView.height;
                    }
                    if (overlayNavigationBar) {
                        if ((rotation == ROTATION_0) || (rotation == ROTATION_180)) {
                            width = sizeChangedWidth;
                            height = sizeChangedHeight + navigationBarHeight;
                        } else {
                            width = sizeChangedWidth + navigationBarHeight;
                            height = sizeChangedHeight;

                            if ((rotation == ROTATION_270) || (rotation == ROTATION_90)) {
                                if (navigationBarOnLeft) {
                                    cornerLayoutParams.x = -navigationBarHeight;
                                }
                            }
                        }
                    } else {
                        width = sizeChangedWidth;
                        height = sizeChangedHeight;
                    }
                    overlayView.setListenToSizeChange(true);

                }
                // The window size chosen above is also the target size for the frame image matrix.
                cornerLayoutParams.width = width;
                cornerLayoutParams.height = height;
                AppCompatImageView cornerView = cornerViews.get(0);
                // The frame image's intrinsic size is cached at index 0 and is what the matrix
                // maps from.
                if (forceUpdateImageTexture) {
                    cornerView.setImageResource(currentEffect.resourceIds[0]);
                    Drawable drawable = AppCompatDrawableManager.get().getDrawable(getApplicationContext(), currentEffect.resourceIds[0]);
                    imageWidths[0] = drawable.getIntrinsicWidth();
                    imageHeights[0] = drawable.getIntrinsicHeight();
                }
                // Margins are the window size scaled by fixed ratios; e.g. width 954 gives marginX
                // 63 and height 1696 gives marginY 112. Each overlap is twice a margin times a
                // percentage, so marginX 63 with widthSize 50 gives overlapX 63.
                float marginX = width * 63 / 954.0f;
                float marginY = height * 112 / 1696.0f;
                int overlapX = 0, overlapY = 0;
                // A quarter turn swaps the image axes, so each overlap takes its margin from the
                // other axis.
                if ((rotationDegrees == 90) || (rotationDegrees == -90)) {
                    overlapX = (int) (marginY * 2 * widthSize / 100.0f);
                    overlapY = (int) (marginX * 2 * heightSize / 100.0f);
                } else {
                    overlapX = (int) (marginX * 2 * widthSize / 100.0f);
                    overlapY = (int) (marginY * 2 * heightSize / 100.0f);
                }

                //	compose frame image
                Matrix matrix = new Matrix();

                // For a quarter turn, the image is centred on the origin, rotated, and moved back
                // so its rotated bounds (height by width) start at zero. It is then scaled to the
                // window plus twice the overlap and shifted back by the overlap, so it extends
                // equally past every edge.
                if ((rotationDegrees == 90) || (rotationDegrees == -90)) {
                    matrix.setTranslate(-imageWidths[0] / 2, -imageHeights[0] / 2);
                    matrix.postRotate(rotationDegrees);
                    matrix.postTranslate(imageHeights[0] / 2, imageWidths[0] / 2);
                    matrix.postScale((width + overlapY * 2) / imageHeights[0], (height + overlapX * 2) / imageWidths[0]);
                    matrix.postTranslate(-overlapY, -overlapX);
                } else {
                    // Maps the whole image onto the window grown by the overlap on each side. FILL
                    // stretches each axis on its own, so the aspect ratio is not kept.
                    matrix.setRectToRect(new RectF(0, 0, imageWidths[0], imageHeights[0]),
                            new RectF(-overlapX, -overlapY, width + overlapX, height + overlapY), Matrix.ScaleToFit.FILL);
                }

                // The MATRIX scale type makes the view draw with the matrix set next, not with its
                // own fitting.
                cornerView.setScaleType(ImageView.ScaleType.MATRIX);
                cornerView.setImageMatrix(matrix);
                cornerView.setColorFilter(color);

                cornerView.setImageAlpha(Color.alpha(color));

                if (viewsNeedAdding) {
                    addViewSafely(windowManager, cornerView, cornerLayoutParams);
                } else {
                    windowManager.updateViewLayout(cornerView, cornerLayoutParams);
                }
            }
        }
    }

    /**
     * If keepForeground is true and no notification is up yet, an ongoing notification with id 10
     * that opens MainActivity is posted. If it is false, stopForeground(true) runs on every call
     * and removes the notification.
     */
    private void updateForeground(boolean keepForeground) {

        if (keepForeground) {
            if (!foregroundStarted) {
                Intent notificationIntent = new Intent(this, MainActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // Request code 0 and no flags, so an existing PendingIntent for the same intent is
                // reused.
                PendingIntent pendingIntent =
                        PendingIntent.getActivity(this, 0, notificationIntent, 0);


                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext())
                        .setSmallIcon(R.drawable.icon5)
                        .setContentIntent(pendingIntent)
                        .setOngoing(true);
                Notification notification = builder.build();
                startForeground(10, notification);
            }
        } else {
            stopForeground(true);
        }

        foregroundStarted = keepForeground;
    }

    /**
     * Caches the display sizes, rotation and navigation bar height. On API 17 and later the real
     * size comes from getRealSize; on older versions it is read by reflection, and if that fails
     * it stays 0,0. The bar height is the size difference along the rotated axis, e.g. portrait
     * 1080x1920 real with 1080x1794 usable gives 126.
     */
    private void updateScreenMetrics() {
        WindowManager windowManager = ((WindowManager) getSystemService(WINDOW_SERVICE));
        Display defaultDisplay = windowManager.getDefaultDisplay();
        displaySize = new Point();
        defaultDisplay.getSize(displaySize);
        realDisplaySize = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            defaultDisplay.getRealSize(realDisplaySize);
        } else {
            try {
                realDisplaySize.x = (Integer) Display.class.getMethod("getRawWidth").invoke(defaultDisplay);
                realDisplaySize.y = (Integer) Display.class.getMethod("getRawHeight").invoke(defaultDisplay);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

        rotation = windowManager.getDefaultDisplay().getRotation();
        if ((rotation == ROTATION_90) || (rotation == ROTATION_270)) {
            navigationBarHeight = realDisplaySize.x - displaySize.x;
        } else {
            navigationBarHeight = realDisplaySize.y - displaySize.y;
        }

        // Any value outside the four Surface rotations is treated as 0 degrees.
        switch (rotation) {
            case ROTATION_90:
                rotationDegrees = -90;
                break;
            case ROTATION_0:
                rotationDegrees = 0;
                break;
            case ROTATION_270:
                rotationDegrees = 90;
                break;
            case ROTATION_180:
                rotationDegrees = 180;
                break;
            default:
                rotationDegrees = 0;
                break;
        }

        // Reset on every metrics update; only the navigation-bar-on-left command sets it back to
        // true.
        navigationBarOnLeft = false;
    }

    /**
     * Reads all settings from the "share_pref" file. The defaults are both overlays on, all
     * corners on, size 20, no effect and black; these differ from the defaults the command
     * receiver uses for missing extras.
     */
    private void loadPreferences() {
        SharedPreferences settings = getApplicationContext().getSharedPreferences("share_pref", MODE_PRIVATE);
        serviceEnabled = settings.getBoolean("PREF_KEY_SERVICE_ENABLE", false);
        keepServiceRunning = settings.getBoolean("PREF_KEY_IS_KEEP_SERVICE_RUNNING", false);
        overlayStatusBar = settings.getBoolean("PREF_KEY_IS_OVERLAY_STATUS_BAR", true);
        overlayNavigationBar = settings.getBoolean("PREF_KEY_IS_OVERLAY_NAVIGATION_BAR", true);

        effectId = settings.getInt("PREF_KEY_EFFECT_RES_NAME", 0);
        size = settings.getInt("PREF_KEY_SIZE", 20);
        widthSize = settings.getInt("PREF_KEY_WIDTH_SIZE", 0);
        heightSize = settings.getInt("PREF_KEY_HEIGHT_SIZE", 0);
        color = settings.getInt("PREF_KEY_COLOR", Color.BLACK);

        cornerEnabled[0] = settings.getBoolean("PREF_KEY_CORNER_1", true);
        cornerEnabled[1] = settings.getBoolean("PREF_KEY_CORNER_2", true);
        cornerEnabled[2] = settings.getBoolean("PREF_KEY_CORNER_3", true);
        cornerEnabled[3] = settings.getBoolean("PREF_KEY_CORNER_4", true);

        expireTime = settings.getLong("PREF_KEY_EXPIRE_TIME", -1);
    }

    /**
     * Clearing the field makes the next updateViews create and add a new overlay.
     */
    private void removeOverlay() {
        WindowManager windowManager = ((WindowManager) getSystemService(WINDOW_SERVICE));
        if ((windowManager != null) && (overlayView != null)) {
            removeViewSafely(windowManager, overlayView);
            overlayView = null;
        }
    }

    /**
     * Resetting previousEffectId to 0 makes the next updateViews with a positive id treat it as a
     * new effect and add fresh views.
     */
    public void removeAllViews() {
        Log.d("RoundCorner_RService", "RService: removeAllViewInScreen ");
        removeCornerViews();
        removeOverlay();

        previousEffectId = 0;
    }

    /**
     * Detaches each view, drops its image and then empties the list, so updateViews builds new
     * views for the next effect.
     */
    public void removeCornerViews() {
        WindowManager windowManager = ((WindowManager) getSystemService(WINDOW_SERVICE));
        if (windowManager != null) {
            for (AppCompatImageView cornerView : cornerViews) {
                removeViewSafely(windowManager, cornerView);
                cornerView.setImageBitmap(null);
                cornerView.setImageResource(0);
            }
            cornerViews.clear();
        }
    }

    /**
     * Binding is not supported; the service is only started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("RoundCorner_RService", "RService: onCreate");
        // Registered with a permission, so commands are delivered only from senders holding it.
        // The receiver is unregistered in onDestroy.
        commandReceiver = new CommandReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.com.test.testround.RService.action.COMMAND");
        registerReceiver(commandReceiver, filter, "com.com.test.testround.RService.PERMISSION_COMMAND", null);
        foregroundStarted = false;

        loadPreferences();

        // Passes true so that the drawables and their intrinsic sizes are loaded on the first
        // pass.
        updateViews(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d("RoundCorner_RService", "RService: onConfigurationChanged :" + newConfig.toString());
        super.onConfigurationChanged(newConfig);

        // Metrics must be read again before the rebuild, because rotation and sizes feed every
        // layout, and the textures are reloaded as well.
        updateScreenMetrics();

        updateViews(true);
    }

    @Override
    public void onDestroy() {
        Log.d("RoundCorner_RService", "RService: onDestroy");
        super.onDestroy();
        if (commandReceiver != null) {
            unregisterReceiver(commandReceiver);
            commandReceiver = null;
        }
        // The windows are removed before the custom-action broadcast is sent.
        removeAllViews();

        sendBroadcast(new Intent("YouWillNeverKillMe"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("RoundCorner_RService", "onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed; the intent and
        // its extras are not read.
        return Service.START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Intent restartServiceIntent = new Intent(getApplicationContext(),
                RService.class);

        // Schedules a one-shot start of this service 5 seconds of elapsed realtime later, and it
        // wakes the device if needed.
        PendingIntent restartServicePendingIntent = PendingIntent.getService(this, 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmService.set(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + 5000,
                restartServicePendingIntent);

        super.onTaskRemoved(rootIntent);
    }

    /**
     * Three commands are checked in order: a size change, a navigation bar on the left, and
     * otherwise a full settings update. Each one ends in updateViews(false), so textures are
     * reloaded only when the effect id has changed.
     */
    class CommandReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();

            Log.d("RoundCorner_RService", "RService: CommandReceiver onReceive: " + action);
            if ("com.com.test.testround.RService.action.COMMAND".equals(action)) {
                int sizeChanged = intent.getIntExtra("COMMAND_SIZE_CHANGED", -1);
                // Only a positive value counts; a missing extra gives -1 and falls through.
                if (sizeChanged > 0) {
                    sizeChangedWidth = intent.getIntExtra("SIZE_CHANGED_WIDTH", -1);
                    sizeChangedHeight = intent.getIntExtra("SIZE_CHANGED_HEIGHT", -1);
                    updateViews(false);
                } else if (intent.getIntExtra("COMMAND_NAVIGATION_BAR_ON_LEFT", -1) > 0) {
                    navigationBarOnLeft = true;
                    updateViews(false);
                } else {
                    // Every setting is replaced. Missing extras fall back to false for the flags
                    // and corners, 50 for the sizes, 0 for the effect and black for the color.
                    serviceEnabled = intent.getBooleanExtra("PREF_KEY_SERVICE_ENABLE", false);
                    keepServiceRunning = intent.getBooleanExtra("PREF_KEY_IS_KEEP_SERVICE_RUNNING", false);
                    overlayStatusBar = intent.getBooleanExtra("PREF_KEY_IS_OVERLAY_STATUS_BAR", false);
                    overlayNavigationBar = intent.getBooleanExtra("PREF_KEY_IS_OVERLAY_NAVIGATION_BAR", false);
                    effectId = intent.getIntExtra("PREF_KEY_EFFECT_RES_NAME", 0);
                    size = intent.getIntExtra("PREF_KEY_SIZE", 50);
                    widthSize = intent.getIntExtra("PREF_KEY_WIDTH_SIZE", 50);
                    heightSize = intent.getIntExtra("PREF_KEY_HEIGHT_SIZE", 50);
                    color = intent.getIntExtra("PREF_KEY_COLOR", Color.BLACK);
                    cornerEnabled[0] = intent.getBooleanExtra("PREF_KEY_CORNER_1", false);
                    cornerEnabled[1] = intent.getBooleanExtra("PREF_KEY_CORNER_2", false);
                    cornerEnabled[2] = intent.getBooleanExtra("PREF_KEY_CORNER_3", false);
                    cornerEnabled[3] = intent.getBooleanExtra("PREF_KEY_CORNER_4", false);
                    expireTime = intent.getLongExtra("PREF_KEY_EXPIRE_TIME", -1);

                    updateViews(false);
                }
            }
        }
    }
}
