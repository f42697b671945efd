/*
 * Keeps the app in the foreground while the user is logged in, showing either an ongoing-call
 * notification or a connection-status notification under id 1. onCreate registers the instance
 * with App, promotes it to the foreground and launches ServiceStartJob in the app scope.
 * onStartCommand either forces a refresh and connects, or stops the service when logged out.
 * updateNotification compares a short state key with lastState to skip repeats, and compares the
 * foreground type mask with foregroundTypes to choose between a plain notify and a new
 * startForeground call.
 */
package com.ralvatia.messenger.service;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.NoWhenBranchMatchedException;

import alerts.Notifications;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import kotlinx.coroutines.Job;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.ralvatia.messenger.App;
import com.ralvatia.messenger.ui.CallActivity;
import com.ralvatia.messenger.ui.MainActivity;

import java.util.Map;

import app.call.CallSnapshot;

import app.chat.User;

import app.api.ConnectionState;

import sync.ServiceStartJob;

import androidx.core.content.ContextCompat;

public final class MessengerService extends Service {
    /**
     * Coroutine started in onCreate and cancelled in onDestroy; it is null until onCreate runs.
     */
    public Job job;
    /**
     * Key of the last notification shown. It starts empty and every key begins with "call:" or
     * "conn:", so the first update never matches it.
     */
    public String lastState = "";
    /**
     * Foreground type mask that startForeground last accepted. The value -1 means no promotion has
     * succeeded yet, and it selects the fallback path when a promotion fails.
     */
    public int foregroundTypes = -1;

    // Показывает уведомление о звонке или о состоянии соединения; без force
    // ничего не делает, если состояние не изменилось.
    public final void updateNotification(boolean force) {
        String title;
        App app = App.instance;
        CallSnapshot call = app.getCallManager().state.getValue();
        int ordinal = call.phase.ordinal();
        boolean inCall = ordinal == 1 || ordinal == 3 || ordinal == 4;
        long connectedAt = call.connectedAt;
        boolean localVideo = call.localVideo;
        // The key holds everything the notification shows. For example, call id c1 with no video
        // and connectedAt 0 gives "call:c1:false:0"; once connectedAt is set the key changes and
        // the notification is rebuilt.
        String s = inCall
                ? "call:" + call.callId + ":" + localVideo + ":" + connectedAt
                : "conn:" + app.getConnection().state.getValue();
        if (!force && Intrinsics.areEqual(s, this.lastState)) {
            return;
        }
        this.lastState = s;
        Notification nOtif;
        if (inCall) {
            Notifications helper = app.getNotifications();
            // The peer is looked up in the presences map by the call's peerId. A missing entry or
            // a null name falls back to the generic title below.
            User peer = (User) ((Map) app.getChatStore().presences.getValue()).get(app.getCallManager().state.getValue().peerId);
            App app3 = (App) helper.context;
            PendingIntent callPi = PendingIntent.getActivity(app3, 13,
                    new Intent(app3, CallActivity.class).addFlags(268435456), 201326592);
            PendingIntent hangupPi = PendingIntent.getBroadcast(app3, 14,
                    new Intent(app3, CallActionReceiver.class).setAction("com.ralvatia.messenger.HANGUP"), 201326592);
            // Both notifications come from the same builder helper. This one has only a generic
            // title and becomes the public version, so the peer name and call kind appear only in
            // the main one.
            NotificationCompat.Builder publicBuilder = Notifications.callBuilder(helper, callPi, hangupPi, connectedAt);
            publicBuilder.setContentTitle("Идёт звонок");
            Notification outgoing = publicBuilder.build();
            Intrinsics.checkNotNullExpressionValue(outgoing, "build(...)");
            NotificationCompat.Builder callBuilder = Notifications.callBuilder(helper, callPi, hangupPi, connectedAt);
            String name = peer != null ? peer.name : null;
            if (name == null) {
                name = "Звонок";
            }
            callBuilder.setContentTitle(name);
            callBuilder.setContentText(localVideo ? "Видеозвонок" : "Звонок");
            callBuilder.setVisibility(0);
            callBuilder.setPublicVersion(outgoing);
            nOtif = callBuilder.build();
            Intrinsics.checkNotNullExpressionValue(nOtif, "build(...)");
        } else {
            Notifications helper2 = app.getNotifications();
            ConnectionState state = (ConnectionState) app.getConnection().state.getValue();
            Intrinsics.checkNotNullParameter(state, "state");
            Context app4 = (App) helper2.context;
            PendingIntent openPi = PendingIntent.getActivity(app4, 1,
                    new Intent(app4, MainActivity.class).addFlags(805306368), 201326592);
            // Only three connection states are handled; any other ordinal throws instead of
            // showing a notification.
            int ordinal2 = state.ordinal();
            if (ordinal2 == 0) {
                title = "Нет связи, ожидание сети…";
            } else if (ordinal2 == 1) {
                title = "Подключение…";
            } else if (ordinal2 == 2) {
                title = "В сети";
            } else {
                throw new NoWhenBranchMatchedException();
            }
            NotificationCompat.Builder connBuilder = new NotificationCompat.Builder(app4, "connection");
            connBuilder.setSmallIcon(2130968584);
            connBuilder.setContentTitle(app4.getString(2131361793));
            connBuilder.setContentText(title);
            connBuilder.setOngoing(true);
            connBuilder.setSilent(true);
            connBuilder.setShowWhen(false);
            connBuilder.setPriority(-2);
            connBuilder.setContentIntent(openPi);
            nOtif = connBuilder.build();
            Intrinsics.checkNotNullExpressionValue(nOtif, "build(...)");
        }
        // On API 34 and up every mask includes this base type, so even a connection notification
        // passes a non-zero mask; below 34 the base is 0.
        int typeExtra = 0;
        if (Build.VERSION.SDK_INT >= 34) {
            typeExtra = 1073741824;
        }
        int flags = typeExtra;

        // Во время звонка добавляем тип микрофона и, при видеозвонке, камеры —
        // только если разрешения выданы.
        if (inCall) {
            if (Build.VERSION.SDK_INT >= 30) {
                if (ContextCompat.checkSelfPermission(
                        this, "android.permission.RECORD_AUDIO") == 0) {
                    flags |= 128;
                }
                if (localVideo && ContextCompat.checkSelfPermission(
                        this, "android.permission.CAMERA") == 0) {
                    flags |= 64;
                }
            }
        }

        // Example: on API 34 during a video call with both permissions granted, flags is
        // 1073741824|128|64. If foregroundTypes already equals that and force is false, only the
        // notification content is replaced through NotificationManager.
        boolean upgrade = flags != foregroundTypes || force;
        if (!upgrade) {
            try {
                getSystemService(NotificationManager.class)
                        .notify(1, nOtif);
            } catch (Exception ignored) {}
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 34) {
                ServiceCompat.startForeground(this, 1, nOtif, flags);
            } else if (Build.VERSION.SDK_INT >= 29) {
                ServiceCompat.startForeground(this, 1, nOtif, flags);
            } else {
                startForeground(1, nOtif);
            }
            foregroundTypes = flags;
        } catch (Exception e) {
            Log.w("MessengerService",
                    "startForeground(types=" + flags + ") failed: " + e);
            // If the service has never been promoted, retry with the base mask alone, without the
            // microphone and camera types. If it was promoted before, keep the current foreground
            // state and only repost the notification.
            if (foregroundTypes == -1) {
                try {
                    if (Build.VERSION.SDK_INT >= 34) {
                        ServiceCompat.startForeground(this, 1, nOtif, typeExtra);
                    } else if (Build.VERSION.SDK_INT >= 29) {
                        ServiceCompat.startForeground(this, 1, nOtif, typeExtra);
                    } else {
                        startForeground(1, nOtif);
                    }
                    foregroundTypes = typeExtra;
                } catch (Exception e2) {
                    Log.e("MessengerService", "startForeground failed", e2);
                }
            } else {
                try {
                    getSystemService(NotificationManager.class)
                            .notify(1, nOtif);
                } catch (Exception ignored) {}
            }
        }
    }

    @Override
    public final IBinder onBind(Intent intent) { return null; }

    @Override
    public final void onCreate() {
        super.onCreate();
        App app = App.instance;
        app.service = this;
        // Because lastState is empty and foregroundTypes is -1 at this point, this call always
        // reaches startForeground.
        updateNotification(false);
        job = BuildersKt.launch(app.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ServiceStartJob(this, null));
    }

    @Override
    public final void onDestroy() {
        Job handle = this.job;
        if (handle != null) {
            handle.cancel(null);
        }
        App app = App.instance;
        // Cleared only if it still points at this instance, so a newer service that has already
        // registered itself is not unset.
        if (app.service == this) {
            app.service = null;
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Returns 1 after forcing a notification refresh and asking the connection to connect;
        // when logged out it stops itself and returns 2.
        int onStartCommand = 2;
        App app = App.instance;
        if (app.isLoggedIn().getValue()) {
            updateNotification(true);
            app.getConnection().connect();
            onStartCommand = 1;
        } else {
            stopSelf();
            return onStartCommand;
        }
        return onStartCommand;
    }
}
