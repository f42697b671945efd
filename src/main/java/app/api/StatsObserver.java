package app.api;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

/**
 * Ping watchdog: when nothing, not even the pong, has arrived on the socket within 10 seconds of
 * the ping, the socket is dropped and reported closed.
 */
public final class StatsObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatConnection connection;
    public final long sentAt;
    public final okhttp3.WebSocket socket;
    public int label;

    public StatsObserver(okhttp3.WebSocket webSocket, ChatConnection chatConnection, long sentAt, Continuation completion) {
        super(2, completion);
        this.socket = webSocket;
        this.connection = chatConnection;
        this.sentAt = sentAt;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((StatsObserver) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StatsObserver(this.socket, this.connection, this.sentAt, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (this.label == 0) {
            this.label = 1;
            if (DelayKt.delay(10000L, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        ChatConnection chatConnection = this.connection;
        okhttp3.WebSocket webSocket = this.socket;
        if (webSocket == chatConnection.socket && chatConnection.lastReceived < this.sentAt) {
            // The failure that cancel reports later comes from a stale socket and is ignored.
            webSocket.cancel();
            ChatConnection.handleClosed(chatConnection, webSocket, null, "ping timeout");
        }
        return Unit.INSTANCE;
    }
}
