package app.api;

import kotlin.Unit;

/**
 * Reports a socket close with no status code; handleClosed ignores it unless this socket is still
 * the current one.
 */
public final class CloseSocketJob extends G1.j_2 implements M1.e_2 {
    public final ChatConnection connection;
    public final int generation;
    public final okhttp3.WebSocket socket;

    public CloseSocketJob(ChatConnection chatConnection, okhttp3.WebSocket webSocket, int generation, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.connection = chatConnection;
        this.socket = webSocket;
        this.generation = generation;
    }

    @Override
    public final Object h(Object value, Object completion) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) value;
        return ((CloseSocketJob) k((kotlin.coroutines.Continuation) completion, coroutineScope)).m(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation k(kotlin.coroutines.Continuation completion, Object value) {
        return new CloseSocketJob(this.connection, this.socket, this.generation, completion);
    }

    @Override
    public final Object m(Object result) {
        P1.a_2.c0(result);
        // The generation only appears in the logged reason, for example "closed 3".
        ChatConnection.handleClosed(this.connection, this.socket, null, "closed " + this.generation);
        return Unit.INSTANCE;
    }
}
