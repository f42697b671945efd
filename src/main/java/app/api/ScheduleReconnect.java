/*
 * A one-shot coroutine body. invoke builds a fresh copy through create and runs invokeSuspend,
 * which first sleeps out the rest of the backoff and then reads and writes ChatConnection's shared
 * reconnectJob and shouldConnect. When delay suspends, COROUTINE_SUSPENDED goes up to the caller,
 * and invokeSuspend later runs again with label already 1, so the wait is skipped.
 */
package app.api;

import android.os.SystemClock;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

/**
 * Waits until the backoff deadline (on the elapsedRealtime clock), then connects again if the
 * connection is still wanted.
 */
public final class ScheduleReconnect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long atElapsed;
    public final ChatConnection connection;
    /**
     * Set to 0 before the delay starts and to 1 once it has been issued, so a resumed run goes
     * straight on.
     */
    public int label;

    public ScheduleReconnect(long atElapsed, ChatConnection chatConnection, Continuation completion) {
        super(2, completion);
        this.atElapsed = atElapsed;
        this.connection = chatConnection;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ScheduleReconnect) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ScheduleReconnect(this.atElapsed, this.connection, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (this.label == 0) {
            this.label = 1;
            // The wait is the deadline minus now: a deadline 5000 ms ahead sleeps 5000 ms, while a
            // deadline already passed gives zero or less and delay returns without suspending.
            if (DelayKt.delay(this.atElapsed - SystemClock.elapsedRealtime(), this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        ChatConnection chatConnection = this.connection;
        // Cleared first, so that connect does not cancel this job.
        chatConnection.reconnectJob = null;
        if (chatConnection.shouldConnect) {
            chatConnection.connect();
        }
        return Unit.INSTANCE;
    }
}
