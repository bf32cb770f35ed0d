/* Stand-in for the support library's GridLayoutManager: it only holds the span count, which
   RecyclerView uses as its column count, and the orientation, which says where it may scroll.
   Items are always laid out in rows; reverseLayout is ignored. */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    final int spanCount;
    private final int orientation;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, LinearLayout.VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        this.spanCount = spanCount;
        this.orientation = orientation;
    }

    /**
     * Reads no attributes: one span, vertical.
     */
    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, 1);
    }

    public boolean d() {
        return orientation == LinearLayout.HORIZONTAL;
    }

    @Override
    public boolean e() {
        return orientation == LinearLayout.VERTICAL;
    }
}
