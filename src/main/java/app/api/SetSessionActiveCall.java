package app.api;

import com.ralvatia.messenger.App;

import kotlin.Unit;
import continuations.SuspendLambda;
import app.core.TaggedHolder;
import kotlin.coroutines.Continuation;
import functions.Function2;
import results.ResultFactory;

/**
 * Ends the session through the App. The API calls launch it without waiting when an authorized
 * request gets a 401.
 */
public final class SetSessionActiveCall extends SuspendLambda implements Function2 {
    public final TaggedHolder client;

    public SetSessionActiveCall(TaggedHolder client, Continuation completion) {
        super(2, completion);
        this.client = client;
    }

    @Override()
    public final Object invoke(Object p1, Object p2) {
        // invoke returns Unit whatever invokeSuspend returns.
        SetSessionActiveCall call = (SetSessionActiveCall) create((Continuation) p2, p1);
        Unit unit = Unit.INSTANCE;
        call.invokeSuspend(unit);
        return unit;
    }

    @Override()
    public final Continuation create(Continuation completion, Object value) {
        return new SetSessionActiveCall(this.client, completion);
    }

    @Override()
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before the session is touched.
        ResultFactory.throwOnFailure(result);
        ((App) client.context).endSession(true);
        return Unit.INSTANCE;
    }
}
