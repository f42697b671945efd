/*
 * Coroutine that handles one JSON message received on a socket. It drops messages from replaced
 * sockets and records the receive time. It marks the connection ONLINE on "hello", forwards every
 * message except "pong" to the chat store, and sends the client state after hello.
 */
package app.api;

import app.chat.ChatStore;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.os.SystemClock;
import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class HandleMessage extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatConnection connection;
    public final JSONObject message;
    public final okhttp3.WebSocket socket;

    public HandleMessage(okhttp3.WebSocket webSocket, ChatConnection chatConnection, JSONObject message, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.socket = webSocket;
        this.connection = chatConnection;
        this.message = message;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) value;
        return ((HandleMessage) create(coroutineScope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The copy handles the same socket, connection and message.
        return new HandleMessage(this.socket, this.connection, this.message, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ChatConnection chatConnection = this.connection;
        okhttp3.WebSocket current = chatConnection.socket;
        // Ignore messages from a socket that has since been replaced.
        if (this.socket != current) {
            return Unit.INSTANCE;
        }
        // Any message from the current socket counts as activity, pongs included.
        chatConnection.lastReceived = SystemClock.elapsedRealtime();
        JSONObject message = this.message;
        String type = message.optString("t");
        // Pongs only refresh lastReceived and never reach the store.
        if (Intrinsics.areEqual(type, "pong")) {
            return Unit.INSTANCE;
        }
        if (Intrinsics.areEqual(type, "hello")) {
            // ONLINE is set before the store sees hello, so send already works inside its
            // handlers.
            ConnectionState connected = ConnectionState.ONLINE;
            MutableStateFlow stateFlow = chatConnection.state;
            stateFlow.getClass();
            stateFlow.setValue(connected);
        }
        try {
            ChatStore chatStore = chatConnection.app.getChatStore();
            Intrinsics.checkNotNull(type);
            chatStore.onServerEvent(type, message);
        } catch (Exception e) {
            Log.e("Connection", "failed to handle '" + type + '\'', e);
        }
        // sendState drops messages unless the state is ONLINE, which was set above for hello.
        if (Intrinsics.areEqual(type, "hello")) {
            chatConnection.sendState();
        }
        return Unit.INSTANCE;
    }
}
