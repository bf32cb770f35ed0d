/* Stand-in for the support library's Toolbar: the framework android.widget.Toolbar, so layouts
   can name this class; attributes are the framework's android: ones. */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
