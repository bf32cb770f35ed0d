/* Stand-in for the support library's NotificationCompatBuilder, which is package-private there:
   builds the android.app.Notification for a z.b with android.app.Notification.Builder. Only what z.b's
   setters fill is carried over: icon, content intent, ongoing flag and time. */
package android.support.v4.a;

import android.app.Notification;

class NotificationCompatBuilder {
    private final z.b b;

    NotificationCompatBuilder(z.b b) {
        this.b = b;
    }

    @SuppressWarnings("deprecation")
    Notification build() {
        return new Notification.Builder(b.a).setSmallIcon(b.M.icon)
                .setContentIntent(b.e)
                .setOngoing((b.M.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setWhen(b.M.when)
                .build();
    }
}
