/* Stand-in for the support library's ViewPager: a FrameLayout that instantiates every page as
   soon as the adapter is set and shows only the current one (the others are INVISIBLE, still
   laid out). Pages change only through setCurrentItem: there is no swiping, so onPageScrolled and
   b(state) never run. */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private final ArrayList<Object> pages = new ArrayList<>();
    private PagerAdapter adapter;
    private int current;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds every page at once and shows page 0.
     */
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        for (int i = 0; i < adapter.getCount(); i++)
            pages.add(adapter.instantiateItem(this, i));
        showCurrent();
    }

    /**
     * The listeners hear a(position) only when the page changes.
     */
    public void setCurrentItem(int item) {
        if (item == current)
            return;
        current = item;
        showCurrent();
        for (OnPageChangeListener listener : listeners)
            listener.a(item);
    }

    public void a(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean shown = current < pages.size() && adapter.isViewFromObject(child, pages.get(current));
            child.setVisibility(shown ? VISIBLE : INVISIBLE);
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        /** Page selected. */
        void a(int position);

        /** Scroll state changed. */
        void b(int state);
    }
}
