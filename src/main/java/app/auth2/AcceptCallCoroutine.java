package app.auth2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.auth.AuthScreenKt;
import app.call.CallManager;
import app.call.CallState;
import app.call.CallSnapshot;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.activity.result.ActivityResultLauncher;

public final class AcceptCallCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;
    public final MutableStateFlow scope;
    public final MutableState stateTwo;
    public final MutableState pendingName;
    public final Context context;
    public final CallManager manager;
    public final ActivityResultLauncher permissions;
    public AcceptCallCoroutine(MutableStateFlow p1, MutableState p, MutableState p2, Context p3, CallManager p4, ActivityResultLauncher p5, MutableState p6, Continuation p7) {
        super(2, p7);
        this.state = p;
        this.scope = p1;
        this.stateTwo = p2;
        this.context = p3;
        this.manager = p4;
        this.permissions = p5;
        this.pendingName = p6;
    }
    @Override public final Object invoke(Object p, Object p1) {
        CoroutineScope scope = (CoroutineScope) p;
        AcceptCallCoroutine coroutine = this;
        Continuation continuation = (Continuation) p1;
        // Each invocation builds a fresh coroutine from the stored fields and runs it once to
        // completion. invokeSuspend never suspends.
        AcceptCallCoroutine created = (AcceptCallCoroutine) coroutine.create(scope, continuation);
        Unit result = Unit.INSTANCE;
        created.invokeSuspend(result);
        return result;
    }
    @Override public final Continuation create(Object scope, Continuation p1) {
        MutableState state = this.state;
        MutableState scope2 = this.stateTwo;
        return new AcceptCallCoroutine(this.scope, state, scope2, this.context, this.manager, this.permissions, this.pendingName, p1);
    }
    @Override public final Object invokeSuspend(Object p) {
        ResultKt.throwOnFailure(p);
        MutableState action = this.state;
        CallAction act = (CallAction) action.getValue();
        // With no pending action nothing happens, and the flow is left as it is.
        if (act == null) {
            return Unit.INSTANCE;
        }
        MutableStateFlow scope = this.scope;
        // The flow is cleared before any check, so an action that does not match is still dropped
        // rather than retried.
        scope.setValue(null);
        CallSnapshot state2;
        if (act.action.equals("com.ralvatia.messenger.ACCEPT")) {
            state2 = (CallSnapshot) stateTwo.getValue();
            if (state2.phase == CallState.INCOMING) {
                String callId = ((CallSnapshot) stateTwo.getValue()).callId;
                // The action is honoured only for an ACCEPT while the call is INCOMING and the ids
                // match. A stale action for another call is ignored.
                if (Intrinsics.areEqual(act.callId, callId)) {
                    CallSnapshot innerState = (CallSnapshot) stateTwo.getValue();
                    String phase = innerState.callId;
                    boolean videoCall = ((CallSnapshot) stateTwo.getValue()).videoCall;
                    Context context = this.context;
                    String[] missing = AuthScreenKt.missingCallPermissions(context, videoCall);
                    // With every permission granted the call is accepted at once. Otherwise the
                    // call id is stored and the missing permissions are requested, so it can be
                    // accepted after the grant.
                    if (missing.length == 0) {
                        manager.acceptCall(phase, videoCall);
                    } else {
                        pendingName.setValue(phase);
                        this.permissions.launch(missing);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
