/*
 * Handles a pending call action once: it reads the action from a state holder and clears the
 * shared intent flow before checking anything. Only the accept action string is acted on, and only
 * when the current call snapshot is INCOMING with the same call id. If every needed permission is
 * held, the call is accepted at once. Otherwise the call id is stored in pendingCallId and a
 * permission request is launched. CallPermissionAction.acceptRinging is built to read and clear a
 * pending call id when a permission result arrives.
 */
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
    public final MutableState intentState;
    public final MutableStateFlow callIntent;
    public final MutableState callState;
    public final MutableState pendingCallId;
    public final Context context;
    public final CallManager manager;
    public final ActivityResultLauncher launcher;
    public AcceptCallCoroutine(MutableStateFlow callIntent, MutableState intentState, MutableState callState, Context context, CallManager manager, ActivityResultLauncher launcher, MutableState pendingCallId, Continuation completion) {
        super(2, completion);
        this.intentState = intentState;
        this.callIntent = callIntent;
        this.callState = callState;
        this.context = context;
        this.manager = manager;
        this.launcher = launcher;
        this.pendingCallId = pendingCallId;
    }
    /**
     * Builds a fresh instance through create, runs invokeSuspend once with Unit, and returns Unit.
     * invokeSuspend has no suspension point, so the whole body finishes inside this call.
     */
    @Override public final Object invoke(Object p, Object p1) {
        CoroutineScope scope = (CoroutineScope) p;
        AcceptCallCoroutine coroutine = this;
        Continuation continuation = (Continuation) p1;
        AcceptCallCoroutine created = (AcceptCallCoroutine) coroutine.create(scope, continuation);
        Unit result = Unit.INSTANCE;
        created.invokeSuspend(result);
        return result;
    }
    /**
     * The scope argument is not stored. Only the captured states, context, manager and launcher
     * are copied into the new instance, which is bound to continuation p1.
     */
    @Override public final Continuation create(Object scope, Continuation p1) {
        MutableState intentState = this.intentState;
        return new AcceptCallCoroutine(this.callIntent, intentState, this.callState, this.context, this.manager, this.launcher, this.pendingCallId, p1);
    }
    @Override public final Object invokeSuspend(Object p) {
        // Rethrows if the value passed in is a failed Result, before any state is read.
        ResultKt.throwOnFailure(p);
        MutableState intentState = this.intentState;
        CallAction act = (CallAction) intentState.getValue();
        // With no action there is nothing to consume, so the intent flow is left as it is.
        if (act == null) {
            return Unit.INSTANCE;
        }
        MutableStateFlow callIntent = this.callIntent;
        // The intent is cleared before the action and call checks. An action with the wrong
        // string, phase or id is therefore dropped rather than kept for later.
        callIntent.setValue(null);
        CallSnapshot state2;
        if (act.action.equals("com.ralvatia.messenger.ACCEPT")) {
            state2 = (CallSnapshot) callState.getValue();
            // An accept is honoured only while ringing. If the call is already active or ended,
            // the action is discarded.
            if (state2.phase == CallState.INCOMING) {
                String callId = ((CallSnapshot) callState.getValue()).callId;
                // areEqual is null-safe, so a null id on either side matches only another null.
                if (Intrinsics.areEqual(act.callId, callId)) {
                    CallSnapshot innerState = (CallSnapshot) callState.getValue();
                    String acceptedCallId = innerState.callId;
                    boolean videoCall = ((CallSnapshot) callState.getValue()).videoCall;
                    Context context = this.context;
                    // Whether the camera must be among the missing permissions is decided by the
                    // snapshot's videoCall flag.
                    String[] missing = AuthScreenKt.missingCallPermissions(context, videoCall);
                    // An empty array means nothing is missing. Any non-empty array defers the
                    // accept until the permission dialog returns.
                    if (missing.length == 0) {
                        manager.acceptCall(acceptedCallId, videoCall);
                    } else {
                        // The id must be stored before launch, because the result callback finds
                        // the call through this state.
                        pendingCallId.setValue(acceptedCallId);
                        this.launcher.launch(missing);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
