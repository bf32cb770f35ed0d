/* Stand-in for the support library's AppCompatDrawableManager (obfuscated name m): one shared
   instance that loads drawables through the framework's Context.getDrawable. */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class m {
    private static final m INSTANCE = new m();

    private m() {
    }

    public static m a() {
        return INSTANCE;
    }

    public Drawable a(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
