package app.api;

import kotlin.Unit;

/**
 * Reports a socket failure with an optional status code; a 401 code clears the session instead of
 * scheduling a reconnect.
 */
public final class ReportFailure extends G1.j_2 implements M1.e_2 {
    public final ChatConnection connection;
    public final Integer code;
    public final Exception cause;
    public final okhttp3.WebSocket socket;

    public ReportFailure(ChatConnection chatConnection, okhttp3.WebSocket webSocket, Integer code, Exception cause, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.connection = chatConnection;
        this.socket = webSocket;
        this.code = code;
        this.cause = cause;
    }

    @Override
    public final Object h(Object value, Object completion) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) value;
        return ((ReportFailure) k((kotlin.coroutines.Continuation) completion, coroutineScope)).m(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation k(kotlin.coroutines.Continuation completion, Object value) {
        return new ReportFailure(this.connection, this.socket, this.code, this.cause, completion);
    }

    @Override
    public final Object m(Object result) {
        P1.a_2.c0(result);
        // cause must not be null, because its toString becomes the logged reason.
        ChatConnection.handleClosed(this.connection, this.socket, this.code, this.cause.toString());
        return Unit.INSTANCE;
    }
}
