/*
 * Handles the two actions sent from the call notification and passes them to the app's call
 * manager: DECLINE rejects the call named by the callId extra, and HANGUP ends the current call
 * with a fixed end message.
 */
package com.ralvatia.messenger.service;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvatia.messenger.App;

/**
 * Действия из уведомления о звонке: отклонить и завершить.
 */
public final class CallActionReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        if (action == null) return;

        switch (action.hashCode()) {
            case 1903573022:
                if (action.equals("com.ralvatia.messenger.DECLINE")) {
                    // Without a callId extra there is nothing to decline, so the broadcast is
                    // dropped silently.
                    String callId = intent.getStringExtra("callId");
                    if (callId != null) {
                        App app = App.instance;
                        app.getCallManager().decline(callId);
                    }
                    return;
                }
                break;
            case 34004037:
                if (action.equals("com.ralvatia.messenger.HANGUP")) {
                    // Hang-up needs no id and acts on whatever call the manager holds;
                    // MessengerService builds its hang-up intent with no extras.
                    App app = App.instance;
                    app.getCallManager().hangUp("Звонок завершён");
                    return;
                }
                break;
        }
    }
}
