/* Stand-in for the support library's ViewCompat (obfuscated name r): transition names through
   the framework View. */
package android.support.v4.view;

import android.view.View;

public class r {
    public static String m(View view) {
        return view.getTransitionName();
    }

    public static void a(View view, String transitionName) {
        view.setTransitionName(transitionName);
    }
}
