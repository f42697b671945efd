package app.api;

import kotlin.Unit;

/**
 * Resets the backoff counter only if its socket is still current, so a stale socket cannot reset
 * the counter of its replacement.
 */
public final class ResetRetryCount extends G1.j_2 implements M1.e_2 {
    public final ChatConnection connection;
    public final okhttp3.WebSocket socket;

    public ResetRetryCount(okhttp3.WebSocket webSocket, ChatConnection chatConnection, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.socket = webSocket;
        this.connection = chatConnection;
    }

    @Override
    public final Object h(Object value, Object completion) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) value;
        return ((ResetRetryCount) k((kotlin.coroutines.Continuation) completion, coroutineScope)).m(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation k(kotlin.coroutines.Continuation completion, Object value) {
        return new ResetRetryCount(this.socket, this.connection, completion);
    }

    @Override
    public final Object m(Object result) {
        P1.a_2.c0(result);
        ChatConnection chatConnection = this.connection;
        if (this.socket == chatConnection.socket) {
            chatConnection.retryAttempt = 0;
        }
        return Unit.INSTANCE;
    }
}
