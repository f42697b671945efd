// AndroidX ServiceCompat.startForeground (notification id 1) under the names the recovered code uses.
package compat;

import android.app.Notification;
import android.app.Service;

import androidx.core.app.ServiceCompat;

public final class ForegroundCompat {
    public static void startWithTypes34(Service service, Notification notification, int types) {
        ServiceCompat.startForeground(service, 1, notification, types);
    }

    public static void startWithTypes29(Service service, Notification notification, int types) {
        ServiceCompat.startForeground(service, 1, notification, types);
    }
}
