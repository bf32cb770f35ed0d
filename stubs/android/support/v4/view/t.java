/* Stand-in for the support library's ViewGroupCompat (obfuscated name t). */
package android.support.v4.view;

import android.view.ViewGroup;

public class t {
    public static boolean a(ViewGroup group) {
        return group.isTransitionGroup();
    }
}
