/* Stand-in for the support library's PagerAdapter: the pages that ViewPager asks for. */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    /**
     * Adds the page's view to the container and returns the object standing for the page.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Destroy item: removes the page from the container. */
    public abstract void a(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);
}
