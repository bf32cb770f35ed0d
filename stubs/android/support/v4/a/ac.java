/* Stand-in for the support library's OneShotPreDrawListener (obfuscated name ac). */
package android.support.v4.a;

import android.view.View;
import android.view.ViewTreeObserver;

class ac {
    /**
     * Runs the runnable once, just before the view's next draw.
     */
    static void a(final View view, final Runnable runnable) {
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
