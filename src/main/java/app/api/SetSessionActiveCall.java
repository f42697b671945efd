/*
 * Ends the current session through the context, passing true, and returns Unit. The other calls
 * launch it on the context scope when the server answers 401. invoke ignores what invokeSuspend
 * returns and always returns Unit itself.
 */
package app.api;


import kotlin.Unit;
import app.core.ApiClient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class SetSessionActiveCall extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiClient client;

    public SetSessionActiveCall(ApiClient client, Continuation completion) {
        super(2, completion);
        this.client = client;
    }

    @Override()
    public final Object invoke(Object p1, Object p2) {
        SetSessionActiveCall call = (SetSessionActiveCall) create(p1, (Continuation) p2);
        call.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override()
    public final Continuation create(Object value, Continuation completion) {
        return new SetSessionActiveCall(this.client, completion);
    }

    @Override()
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Everything here runs synchronously inside the launched coroutine.
        client.context.endSession(true);
        return Unit.INSTANCE;
    }
}
