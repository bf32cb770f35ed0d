/*
 * Reads notification extras in a way that depends on the running API level, and defines three
 * nested types: a plain holder of action data, a base class whose hooks receive a builder
 * accessor, and a chained builder. The builder gathers settings partly into its own fields and
 * partly into a Notification it owns and creates in its constructor. a() then hands the whole
 * builder to NotificationCompatBuilder, which reads that state to produce the result.
 */
package android.support.v4.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationBuilderWithBuilderAccessor;
import android.support.v4.app.RemoteInput;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class z
{

    /**
     * Returns the extras bundle: the field itself from API 19, NotificationCompatJellybean.getExtras
     * on API 16 to 18, and null below 16.
     */
    public static Bundle a(Notification notification)
    {
        Bundle bundle;
        // KITKAT is API 19 and JELLY_BEAN is API 16, so a device on API 17 takes the middle
        // branch, and anything older gets null, which callers must handle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            bundle = notification.extras;
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            bundle = NotificationCompatJellybean.getExtras(notification);
        else
            bundle = null;
        return bundle;
    }

    /**
     * Holds one Bundle, an int, a CharSequence, a PendingIntent, two RemoteInput arrays and a
     * flag; each getter returns its field as is, so the arrays are shared, not copied.
     */
    public static class a
    {
        Bundle a;
        public int b;
        public CharSequence c;
        public PendingIntent d;
        private RemoteInput[] e;
        private RemoteInput[] f;
        private boolean g;

        public int a()
        {
            return b;
        }

        public CharSequence b()
        {
            return c;
        }

        public PendingIntent c()
        {
            return d;
        }

        public Bundle d()
        {
            return a;
        }

        public boolean e()
        {
            return g;
        }

        public RemoteInput[] f()
        {
            return e;
        }

        public RemoteInput[] g()
        {
            return f;
        }
    }

    /**
     * Every hook here does nothing or returns null, so a subclass overrides only the ones it
     * needs.
     */
    public static abstract class c
    {
        public void a(Bundle bundle)
        {
        }

        public void a(NotificationBuilderWithBuilderAccessor builder)
        {
        }

        public RemoteViews b(NotificationBuilderWithBuilderAccessor builder)
        {
            return null;
        }

        public RemoteViews c(NotificationBuilderWithBuilderAccessor builder)
        {
            return null;
        }

        public RemoteViews d(NotificationBuilderWithBuilderAccessor builder)
        {
            return null;
        }
    }

    /**
     * Builder that collects notification settings. a() hands the builder to
     * NotificationCompatBuilder to produce the Notification.
     */
    public static class b
    {
        Bundle A;
        Notification D;
        RemoteViews E;
        RemoteViews F;
        RemoteViews G;
        String J;
        long K;
        CharSequence c;
        CharSequence d;
        PendingIntent e;
        PendingIntent f;
        RemoteViews g;
        Bitmap h;
        CharSequence i;
        int j;
        boolean m;
        c n;
        CharSequence o;
        CharSequence[] p;
        int q;
        int r;
        boolean s;
        String t;
        boolean u;
        String v;
        boolean x;
        boolean y;
        String z;
        /**
         * Created empty at construction, so items can be added before any setter runs.
         */
        public ArrayList<a> b = new ArrayList<>();
        boolean l;
        boolean w;
        int B;
        int C;
        int I;
        int L;
        Notification M;
        public Context a;
        String H;
        int k;
        @Deprecated
        public ArrayList<String> N;

        @Deprecated
        public b(Context context)
        {
            this(context, (String) null);
        }

        /**
         * Defaults: l true, w false, B, C, I, L and k zero, and a fresh Notification stamped with
         * the current time and the default audio stream; channelId may be null, as the deprecated
         * constructor passes.
         */
        public b(Context context, String channelId)
        {
            this.l = true;
            this.w = false;
            this.B = 0;
            this.C = 0;
            this.I = 0;
            this.L = 0;
            this.M = new Notification();
            this.a = context;
            this.H = channelId;
            this.M.when = System.currentTimeMillis();
            this.M.audioStreamType = Notification.STREAM_DEFAULT;
            this.k = 0;
            this.N = new ArrayList<>();
        }

        /**
         * Sets or clears one bit group in the owned Notification's flags; for example flags 0x10
         * with FLAG_ONGOING_EVENT (0x2) enabled become 0x12, and disabling it again gives 0x10,
         * other bits untouched.
         */
        private void a(int flag, boolean enabled)
        {
            if (enabled)
            {
                M.flags = flag | M.flags;
            }
            else
            {
                M.flags &= ~flag;
            }
        }

        /**
         * Each call builds a new Notification from the builder's current state, so changes made
         * after one call show up only in the next.
         */
        public Notification a()
        {
            return new NotificationCompatBuilder(this).build();
        }

        public b a(int icon)
        {
            M.icon = icon;
            return this;
        }

        public b a(PendingIntent intent)
        {
            e = intent;
            return this;
        }

        /**
         * Maps the boolean onto FLAG_ONGOING_EVENT of the owned Notification through the private
         * flag helper.
         */
        public b a(boolean ongoing)
        {
            a(Notification.FLAG_ONGOING_EVENT, ongoing);
            return this;
        }
    }
}
