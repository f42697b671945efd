/*
 * Main screen whose open chat is held in peerId. onCreate first restores the saved peer and then
 * applies the launching intent, so an OpenChat intent overrides the restored chat; it then starts
 * ActivityUpdateJob and sets the Compose content. onResume and onPause tell the chat store which
 * peer is open, and onSaveInstanceState writes that peer back for the next restore.
 */
package com.ralvatia.messenger.ui;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

import com.ralvatia.messenger.App;


import app.chat.ChatStore;

import app.auth2.ActivityUpdateJob;
import app.auth2.ChatContentLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.activity.compose.ComponentActivityKt;
import kotlin.jvm.functions.Function2;

/**
 * Главный экран: список чатов и открытый чат.
 */
public final class MainActivity extends ComponentActivity {

    // null = список чатов, иначе пир с которым открыт чат
    public final MutableStateFlow peerId = StateFlowKt.MutableStateFlow(null);
    /**
     * True between onResume and onPause.
     */
    public boolean resumed;

    /**
     * Only intents aimed at the OpenChat component open a chat. A missing or non-positive peer
     * extra leaves the current chat unchanged, so this method never closes a chat.
     */
    public final void handleIntent(Intent intent) {
        ComponentName component;
        String className = intent != null && (component = intent.getComponent()) != null ? component.getClassName() : null;
        if (!Intrinsics.areEqual(className, "com.ralvatia.messenger.ui.OpenChat")) return;
        long peerExtra = intent.getLongExtra("peer", 0L);
        if (peerExtra > 0) {
            Long peer = peerExtra;
            peerId.setValue(peer);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        EdgeToEdge.enable(this, SystemBarStyle.dark(Color.TRANSPARENT), SystemBarStyle.dark(Color.TRANSPARENT));
        super.onCreate(bundle);
        if (bundle != null) {
            // Восстановим открытый чат.
            long saved = bundle.getLong("peer");
            Number number = saved;
            // The value 0 is written when no chat is open, so any non-positive value restores the
            // chat list rather than a peer.
            if (saved <= 0) {
                number = null;
            }
            if (number != null) {
                Long peer = number.longValue();
                peerId.setValue(peer);
            }
        }
        handleIntent(getIntent());
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivityUpdateJob(this, null));
        ChatContentLambda contentLambda = new ChatContentLambda(this, 1);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-88235367, true, contentLambda));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final void onPause() {
        this.resumed = false;
        App app = App.instance;
        // activePeer stays null until the next onResume sets it again from peerId.
        app.getChatStore().activePeer = null;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
        App app = App.instance;
        ChatStore store = app.getChatStore();
        Long peer = (Long) peerId.getValue();
        store.activePeer = peer;
        // With a chat open, its notifications are cleared, and sendRead is called only when the
        // app counts as visible. For example, resuming on peer 42 clears the notifications for 42
        // and, if visible, calls sendRead(42).
        if (peer != null) {
            store.app.getNotifications().clearPeer(peer);
            if (store.app.isVisible()) {
                store.sendRead(peer);
            }
        }
        // Called on every resume, whether or not a chat is open.
        app.ensureService();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        Long value = (Long) peerId.getValue();
        // 0 stands for no open chat, which matches the non-positive check used on restore in
        // onCreate.
        outState.putLong("peer", value != null ? value.longValue() : 0L);
    }
}
