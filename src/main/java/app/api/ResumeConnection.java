package app.api;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

/**
 * While the app is visible, runs heartbeat every 15 seconds, starting at once: an offline
 * connection reconnects without backoff and an online one is pinged.
 */
public final class ResumeConnection extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatConnection connection;

    public ResumeConnection(ChatConnection chatConnection, Continuation completion) {
        super(2, completion);
        this.connection = chatConnection;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ResumeConnection) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResumeConnection(this.connection, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ChatConnection chatConnection = this.connection;
        // A resumed delay continues at the loop's test, so no label is kept.
        while (chatConnection.app.isVisible()) {
            chatConnection.heartbeat();
            if (DelayKt.delay(15000L, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
