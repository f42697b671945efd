/*
 * Coroutine that reports a socket as closed with no status code, giving "closed" and the
 * generation number as the reason. Because the code is null, handleClosed never ends the session
 * for it, but it still reconnects with backoff when that socket is current.
 */
package app.api;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CloseSocketJob extends SuspendLambda implements Function2<Object, Object, Object> {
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
    public final Object invoke(Object value, Object completion) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) value;
        // The new instance carries the same connection, socket and generation as this one.
        return ((CloseSocketJob) create(coroutineScope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new CloseSocketJob(this.connection, this.socket, this.generation, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // handleClosed ignores this call if the socket has already been replaced.
        ChatConnection.handleClosed(this.connection, this.socket, null, "closed " + this.generation);
        return Unit.INSTANCE;
    }
}
