/*
 * A bare view that records its own size and reports layout events as broadcasts. Two reusable
 * intents carry a command extra and share one action, and each broadcast is sent with a
 * permission, so only receivers holding it get it. After each layout it sends the navigation
 * command when the view does not start at the screen's left edge. After a size change it sends the
 * new width and height, but only while listening is switched on.
 */
package com.jalvanor.roundcorner.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public class ScreenSizeView extends View {
    public int width;
    public int height;
    int[] location = new int[2];
    Intent navigationIntent;
    Intent sizeChangedIntent;

    private boolean sizeListening = false;

    public ScreenSizeView(Context context) {
        super(context);
        initIntents();
    }

    private void initIntents() {
        navigationIntent = new Intent();
        navigationIntent.putExtra("COMMAND_NAVIGATION_BAR_ON_LEFT", 1);
        navigationIntent.setAction("com.com.test.testround.RService.action.COMMAND");

        sizeChangedIntent = new Intent();
        sizeChangedIntent.putExtra("COMMAND_SIZE_CHANGED", 1);
        sizeChangedIntent.setAction("com.com.test.testround.RService.action.COMMAND");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // location[0] is the view's x on screen. Any x above 0 sends the navigation command on
        // every layout pass, not only when the position changes.
        getLocationOnScreen(location);
        if (location[0] > 0) {
            getContext().sendBroadcast(navigationIntent, "com.com.test.testround.RService.PERMISSION_COMMAND");
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // width and height are updated even while not listening, so the public fields always hold
        // the latest size.
        width = w;
        height = h;
        if (sizeListening) {
            // The same intent object is reused, so these extras overwrite the previous width and
            // height each time.
            sizeChangedIntent.putExtra("SIZE_CHANGED_WIDTH", w);
            sizeChangedIntent.putExtra("SIZE_CHANGED_HEIGHT", h);
            getContext().sendBroadcast(sizeChangedIntent, "com.com.test.testround.RService.PERMISSION_COMMAND");
        }
    }

    public void setListenToSizeChange(boolean listenToSizeChange) {
        this.sizeListening = listenToSizeChange;
    }

}
