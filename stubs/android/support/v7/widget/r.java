/* Stand-in for the support library's AppCompatImageView (obfuscated name r): a plain
   android.widget.ImageView. */
package android.support.v7.widget;

import android.content.Context;
import android.widget.ImageView;

public class r extends ImageView {
    public r(Context context) {
        super(context);
    }
}
