/*
 * Full-screen call screen that can appear over the lock screen and keeps the display on. onCreate
 * records the launching intent's action and callId in callIntent and finishes at once if the call
 * manager is idle. Otherwise it starts StartCallCoroutine in the lifecycle scope and sets the
 * Compose content. onNewIntent replaces callIntent with the newer action. setProximityLock holds
 * or drops a wake lock, and onDestroy always drops it.
 */
package com.ralvatia.messenger.ui;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

import com.ralvatia.messenger.App;


import app.call.CallManager;
import app.call.CallState;
import app.call.CallSnapshot;

import kotlin.jvm.internal.Intrinsics;

import app.auth2.CallAction;
import app.auth2.CallScreenContent;
import app.auth2.StartCallCoroutine;
import app.auth2.WindowFlags;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;

/** Экран звонка, показывается и поверх экрана блокировки. */
public final class CallActivity extends ComponentActivity {

    /**
     * Latest action delivered to the activity, or null when the intent had no action; each
     * onNewIntent overwrites it.
     */
    public final MutableStateFlow callIntent = StateFlowKt.MutableStateFlow(null);

    public PowerManager.WakeLock proximityLock;

    /**
     * Turning on while a lock is held does nothing, and turning off with no lock only clears the
     * field. Nothing is acquired if the device does not support level 32.
     */
    public final void setProximityLock(boolean on) {
        PowerManager pm = getSystemService(PowerManager.class);
        if (pm == null) return;
        if (on) {
            if (this.proximityLock == null && pm.isWakeLockLevelSupported(32)) {
                PowerManager.WakeLock wl = pm.newWakeLock(32, "messenger:proximity");
                // The lock is not reference counted, so a single release drops it however many
                // times it was acquired.
                wl.setReferenceCounted(false);
                // Страховочный лимит удержания: 4 часа.
                wl.acquire(4 * 60 * 60 * 1000L);
                this.proximityLock = wl;
            }
        } else {
            PowerManager.WakeLock wl = this.proximityLock;
            if (wl != null && wl.isHeld()) {
                wl.release(1);
            }
            this.proximityLock = null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        EdgeToEdge.enable(this, SystemBarStyle.dark(Color.TRANSPARENT), SystemBarStyle.dark(Color.TRANSPARENT));
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT >= 27) {
            WindowFlags.setShowWhenLocked(this);
            WindowFlags.setTurnScreenOn(this);
        } else {
            getWindow().addFlags(2621440);
        }
        getWindow().addFlags(128);
        Intent intent = getIntent();
        CallAction callAction = null;
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            // callId is null when the intent has no such extra; the action alone is still
            // recorded.
            callAction = new CallAction(action, intent.getStringExtra("callId"));
        }
        callIntent.setValue(callAction);

        App app = App.instance;
        CallManager manager = app.getCallManager();
        CallSnapshot current = manager.state.getValue();
        // This check runs after callIntent is set but before any content is set, so an idle
        // manager finishes the activity without drawing anything.
        if (current.phase == CallState.IDLE) {
            finish();
            return;
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartCallCoroutine(manager, this, null));
        CallScreenContent content = new CallScreenContent(this, 1);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(1678289849, true, content));
    }

    @Override
    public final void onDestroy() {
        setProximityLock(false);
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        String action = intent.getAction();
        CallAction callAction = action != null ? new CallAction(action, intent.getStringExtra("callId")) : null;
        callIntent.setValue(callAction);
    }
}
