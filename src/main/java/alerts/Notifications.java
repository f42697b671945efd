package alerts;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ralvatia.messenger.R;

import java.util.HashMap;
import java.util.List;

/**
 * The app's notifications: the channels "connection" (the service), "messages" and "incoming_calls", the
 * messages each peer's notification shows, and the manager that posts them.
 */
public final class Notifications {
    public final Context context;
    public final NotificationManagerCompat manager;
    /** Per peer, the latest messages its notification shows (ChatStore keeps at most 8). */
    public final HashMap<Long, List> history = new HashMap<>();

    public Notifications(Context context) {
        this.context = context;
        this.manager = NotificationManagerCompat.from(context);
        this.manager.createNotificationChannel(new NotificationChannelCompat.Builder("connection",
                NotificationManagerCompat.IMPORTANCE_MIN).setName("Соединение").setShowBadge(false).build());
        this.manager.createNotificationChannel(new NotificationChannelCompat.Builder("messages",
                NotificationManagerCompat.IMPORTANCE_HIGH).setName("Сообщения").build());
        this.manager.createNotificationChannel(new NotificationChannelCompat.Builder("incoming_calls",
                NotificationManagerCompat.IMPORTANCE_HIGH).setName("Входящие звонки").build());
    }

    public boolean canPost() {
        return this.manager.areNotificationsEnabled();
    }

    /** Removes the peer's message notification (id userId % 100000 + 1000) and what it showed. */
    public void clearPeer(long peer) {
        this.manager.cancel((int) (peer % 100000) + 1000);
        this.history.remove(peer);
    }

    /** The ongoing-call notification: open the call screen, hang up, and the time since startedAt. */
    public static NotificationCompat.Builder callBuilder(Notifications helper, PendingIntent openIntent,
            PendingIntent hangupIntent, long startedAt) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(helper.context, "connection")
                .setSmallIcon(R.drawable.ic_stat)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setOngoing(true)
                .setSilent(true)
                .setContentIntent(openIntent)
                .addAction(0, "Завершить", hangupIntent);
        if (startedAt > 0) {
            builder.setWhen(startedAt).setShowWhen(true).setUsesChronometer(true);
        }
        return builder;
    }
}
