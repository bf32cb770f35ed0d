/*
 * A GridLayoutManager with a switch that can block scrolling in both directions while keeping the
 * grid layout itself. The flag starts true, so until setScrollEnabled(false) is called it behaves
 * like its superclass. The effect panel uses it for the category tabs, with one span per category
 * and scrolling switched off.
 */
package com.jalvanor.roundcorner.effect_list;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class CustomGridLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public CustomGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The flag is read each time the RecyclerView asks whether it can scroll. Nothing is laid out
     * again when it changes.
     */
    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    /**
     * While scrolling is disabled, returns false without asking the superclass; otherwise passes
     * its answer through. canScrollVertically() works the same way.
     */
    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

}
