/* Stand-in for the support library's NotificationCompatJellybean, which is package-private there. */
package android.support.v4.a;

import android.app.Notification;
import android.os.Bundle;

class NotificationCompatJellybean {
    static Bundle getExtras(Notification notification) {
        return notification.extras;
    }
}
