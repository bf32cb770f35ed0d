/* Stand-in for the support library's NotificationCompatJellybean (obfuscated name ab). */
package android.support.v4.a;

import android.app.Notification;
import android.os.Bundle;

class ab {
    static Bundle a(Notification notification) {
        return notification.extras;
    }
}
