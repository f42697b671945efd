/*
 * Coroutine that zeroes the reconnect counter if its socket is still the current one, so the next
 * drop waits the base one-second delay.
 */
package app.api;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResetRetryCount extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatConnection connection;
    public final okhttp3.WebSocket socket;

    public ResetRetryCount(okhttp3.WebSocket webSocket, ChatConnection chatConnection, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.socket = webSocket;
        this.connection = chatConnection;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) value;
        return ((ResetRetryCount) create(coroutineScope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ResetRetryCount(this.socket, this.connection, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ChatConnection chatConnection = this.connection;
        // The identity check stops an old socket from resetting the backoff of a newer connection.
        if (this.socket == chatConnection.socket) {
            chatConnection.retryAttempt = 0;
        }
        return Unit.INSTANCE;
    }
}
