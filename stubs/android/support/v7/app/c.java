/* Stand-in for the support library's AppCompatActivity (obfuscated name c): a plain
   android.app.Activity whose Toolbar becomes the framework action bar. The theme must have no
   window action bar (e.g. Theme.Material.Light.NoActionBar), or setActionBar throws. */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class c extends Activity {
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * A new wrapper on each call, or null when the activity has no action bar.
     */
    public a g() {
        ActionBar bar = getActionBar();
        return bar != null ? new a(bar) : null;
    }
}
