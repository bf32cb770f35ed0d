/* Stand-in for the support library's OneShotPreDrawListener, which is package-private there. */
package android.support.v4.a;

import android.view.View;
import android.view.ViewTreeObserver;

class OneShotPreDrawListener {
    /**
     * Runs the runnable once, just before the view's next draw.
     */
    static void add(final View view, final Runnable runnable) {
        // Unlike the support library's class, no detach listener removes this listener, and
        // nothing is returned.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                runnable.run();
                return true;
            }
        });
    }
}
