/*
 * Coroutine that reports a socket failure or close, passing the status code and the exception text
 * as the reason. handleClosed ignores it for a replaced socket, ends the session on code 401 and
 * otherwise reconnects with backoff while a connection is wanted.
 */
package app.api;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReportFailure extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatConnection connection;
    /**
     * May be null; only the value 401 changes the outcome.
     */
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
    public final Object invoke(Object value, Object completion) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) value;
        return ((ReportFailure) create(coroutineScope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ReportFailure(this.connection, this.socket, this.code, this.cause, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // cause is dereferenced here, so it must be non-null.
        ChatConnection.handleClosed(this.connection, this.socket, this.code, this.cause.toString());
        return Unit.INSTANCE;
    }
}
