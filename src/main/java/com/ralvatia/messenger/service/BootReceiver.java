/*
 * Restarts the app's background service after the device boots or after the app's package is
 * replaced, by passing both broadcasts to App.instance.ensureService(); any other action, or an
 * intent with no action, is ignored.
 */
package com.ralvatia.messenger.service;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvatia.messenger.App;

public final class BootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        if (action == null) return;
        boolean matches = false;
        // The hash only picks a candidate branch. The equals check confirms the exact action, so
        // an unrelated string with a colliding hash leaves matches false.
        switch (action.hashCode()) {
            case 798292259:
                if (action.equals("android.intent.action.BOOT_COMPLETED")) {
                    matches = true;
                    break;
                }
                break;
            case 1737074039:
                if (action.equals("android.intent.action.MY_PACKAGE_REPLACED")) {
                    matches = true;
                    break;
                }
                break;
        }
        if (matches) {
            App app = App.instance;
            app.ensureService();
        }
    }
}
