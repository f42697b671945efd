/*
 * Runs one piece of call or UI work chosen by the kind code, with two untyped payloads whose
 * meaning depends on that kind. Kinds 0 to 3 are WebRTC observer events created by
 * CallPeerObserver and run on the manager's handler. They move the shared stateFlow between
 * CONNECTING and ACTIVE, start or cancel the manager's reconnect, disconnect and stats jobs, and
 * send or queue local ICE candidates. The other kinds are UI actions: copying message text, asking
 * for notification permission, opening a link and ending the session. Payloads are cast without
 * checks, so each kind must be paired with matching types.
 */
package app.call;

import kotlin.Unit;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import app.auth.AuthScreenKt;
import app.chat.Message;
import app.chat.ui.ChatComposablesKt;

import com.ralvatia.messenger.App;

import org.webrtc.CandidatePairChangeEvent;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;

import androidx.compose.ui.platform.ClipboardManager;
import androidx.activity.result.ActivityResultLauncher;

public final class CallEvent implements Function0 {
    public final int kind;
    public final Object payloadA;
    public final Object payloadB;

    public CallEvent(Object payloadA, int kind, Object payloadB) {
        this.kind = kind;
        this.payloadA = payloadA;
        this.payloadB = payloadB;
    }

    @Override
    public Object invoke() {
        Object obj = this.payloadA;
        Object obj2 = this.payloadB;
        switch (this.kind) {
            case 0: {
                // Kind 0 expects the CallManager in payloadA and the new PeerConnectionState in
                // payloadB.
                CallManager callManager = (CallManager) obj;
                PeerConnection.PeerConnectionState peerConnectionState = (PeerConnection.PeerConnectionState) obj2;
                callManager.log("соединение: " + peerConnectionState);
                kotlinx.coroutines.flow.MutableStateFlow stateFlow = callManager.stateFlow;
                // This snapshot is read once and drives the phase decisions below, while the
                // compare-and-set loops reread the current value when writing.
                CallSnapshot callState2 = (CallSnapshot) stateFlow.getValue();
                CallState connecting = CallState.CONNECTING;
                CallState active = CallState.ACTIVE;
                App app = callManager.app;
                switch (peerConnectionState) {
                    case CONNECTED: {
                        // A successful connection cancels any pending reconnect and disconnect
                        // timers, even when the phase check below then stops early.
                        Job jobHandle = callManager.reconnectJob;
                        if (jobHandle != null) {
                            jobHandle.cancel(null);
                        }
                        // Resetting the field to null lets the DISCONNECTED/FAILED branch launch a
                        // fresh reconnect job on the next outage.
                        callManager.reconnectJob = null;
                        Job jobHandle2 = callManager.disconnectTimeoutJob;
                        if (jobHandle2 != null) {
                            jobHandle2.cancel(null);
                        }
                        CallState phase = callState2.phase;
                        // Only CONNECTING or ACTIVE calls are promoted, so a connection reported
                        // while OUTGOING, INCOMING or after the call ended leaves the state alone.
                        if (phase != connecting && phase != active) {
                            break;
                        }
                        // Cancelling timeoutJob keeps a pending connect timeout from hanging up a
                        // call that has just connected.
                        Job jobHandle3 = callManager.timeoutJob;
                        if (jobHandle3 != null) {
                            jobHandle3.cancel(null);
                        }
                        Object expected;
                        CallSnapshot current;
                        long connectedAt;
                        // Keep the first connection time across reconnects.
                        do {
                            // Retries until stateFlow.compareAndSet accepts the new state against the value
                            // just read, so a concurrent update is never overwritten.
                            expected = stateFlow.getValue();
                            current = (CallSnapshot) expected;
                            connectedAt = current.connectedAt;
                            // Zero marks a call that has never connected. Example: the first
                            // CONNECTED stores the current time, and a later reconnect sees the
                            // nonzero value and keeps it.
                            if (connectedAt == 0L) {
                                connectedAt = System.currentTimeMillis();
                            }
                        } while (!stateFlow.compareAndSet(expected, CallSnapshot.copy(current, active, false, false, false, false, false, false, connectedAt, false, null, 10238)));
                        // Called only after the compare-and-set loop has stored the snapshot with
                        // phase ACTIVE.
                        callManager.updateForegroundService();
                        Job statsJob = callManager.statsJob;
                        // A stats poller that is still running is kept, so repeated CONNECTED
                        // events after reconnects do not start a second one.
                        if (statsJob != null && statsJob.isActive()) {
                            break;
                        }
                        // The new ObjectRef starts with a null element and is handed to
                        // StatsPoller as a holder it can fill.
                        kotlin.jvm.internal.Ref.ObjectRef ref = new kotlin.jvm.internal.Ref.ObjectRef();
                        callManager.statsJob = BuildersKt.launch(app.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StatsPoller(callManager, ref, null));
                        break;
                    }
                    case DISCONNECTED:
                    case FAILED: {
                        // Only an ACTIVE call tries to recover. Its snapshot is rewritten through
                        // the same compare-and-set retry, passing true in the argument after
                        // connectedAt.
                        if (callState2.phase == active) {
                            Object value;
                            while (!stateFlow.compareAndSet(value = stateFlow.getValue(), CallSnapshot.copy((CallSnapshot) value, null, false, false, false, false, false, false, 0L, true, null, 12287))) {
                            }
                            // FAILED restarts ICE at once. DISCONNECTED may recover by itself, so
                            // it only starts a disconnect check, and only when none is already
                            // running.
                            if (peerConnectionState == PeerConnection.PeerConnectionState.FAILED) {
                                callManager.restartIce();
                            } else {
                                Job job = callManager.disconnectTimeoutJob;
                                if (job == null || !job.isActive()) {
                                    callManager.disconnectTimeoutJob = BuildersKt.launch(app.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IceDisconnectCheck(callManager, null));
                                }
                            }
                            // reconnectJob is launched only while null, so a burst of DISCONNECTED
                            // and FAILED events shares one ReconnectTimeout until CONNECTED clears
                            // it.
                            if (callManager.reconnectJob == null) {
                                callManager.reconnectJob = BuildersKt.launch(app.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReconnectTimeout(callManager, null));
                            }
                            break;
                        }
                        // Before the first connection only FAILED ends the call. A DISCONNECTED
                        // while CONNECTING is ignored here and left to the connect timeouts.
                        if (callState2.phase == connecting && peerConnectionState == PeerConnection.PeerConnectionState.FAILED) {
                            callManager.hangUp("Не удалось соединиться");
                        }
                        break;
                    }
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CandidatePairChangeEvent candidatePairChangeEvent = (CandidatePairChangeEvent) obj2;
                String sdp = candidatePairChangeEvent.local.sdp;
                Intrinsics.checkNotNullExpressionValue(sdp, "sdp");
                CallManager callManager = (CallManager) obj;
                // describeCandidate formats each side's candidate SDP line, so the log shows the
                // local and remote ends of the newly selected pair.
                String localDescription = CallManager.describeCandidate(sdp);
                String sdp2 = candidatePairChangeEvent.remote.sdp;
                Intrinsics.checkNotNullExpressionValue(sdp2, "sdp");
                callManager.log("выбрана пара: " + localDescription + " <-> " + CallManager.describeCandidate(sdp2));
                return Unit.INSTANCE;
            }
            case 2: {
                CallManager callManager = (CallManager) obj;
                IceCandidate iceCandidate = (IceCandidate) obj2;
                String sdp = iceCandidate.sdp;
                Intrinsics.checkNotNullExpressionValue(sdp, "sdp");
                callManager.log("свой кандидат: " + CallManager.describeCandidate(sdp));
                // Candidates found before the offer or answer has gone out are queued in
                // pendingLocalIce instead of sent.
                if (callManager.getIceReady()) {
                    callManager.sendSignal("call_ice", new app.auth2.SingleArgLambdas(2, iceCandidate));
                } else {
                    callManager.pendingLocalIce.add(iceCandidate);
                }
                return Unit.INSTANCE;
            }
            case 3:
                ((CallManager) obj).log("ICE: " + ((PeerConnection.IceConnectionState) obj2));
                return Unit.INSTANCE;
            case 4: {
                Message message = (Message) obj;
                // Messages whose sec ordinal is 3 through 8 are neither copied nor toasted. Any
                // other value copies the plain text with empty span and paragraph lists.
                int ordinal = message.sec.ordinal();
                if (ordinal != 3 && ordinal != 4 && ordinal != 5 && ordinal != 6 && ordinal != 7 && ordinal != 8) {
                    ((ClipboardManager) obj2).setText(new AnnotatedString(message.text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
                    App.instance.showToast("Текст скопирован");
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Context context = (Context) obj;
                // The runtime request is only used on API 33 and later. Earlier versions, or a
                // permission already granted, go straight to the settings screen.
                if (Build.VERSION.SDK_INT >= 33 && !AuthScreenKt.hasPermission(context, "android.permission.POST_NOTIFICATIONS")) {
                    // The askedPermissions flag is saved before launching, so the system dialog is
                    // offered at most once; later taps open the app notification settings instead.
                    if (!App.instance.getPrefs().sp.getBoolean("askedPermissions", false)) {
                        SharedPreferences sp = App.instance.getPrefs().sp;
                        Intrinsics.checkNotNullExpressionValue(sp, "sp");
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putBoolean("askedPermissions", true);
                        editor.apply();
                        ((ActivityResultLauncher) obj2).launch("android.permission.POST_NOTIFICATIONS");
                        return Unit.INSTANCE;
                    }
                }
                // The settings intent targets this app's package and is started through
                // startActivitySafely, whereas kind 6 catches its own failure to show a toast.
                Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                ChatComposablesKt.startActivitySafely(context, intent);
                return Unit.INSTANCE;
            }
            case 6: {
                Context context = (Context) obj;
                String url = (String) obj2;
                try {
                    // Any failure to start the activity, for example no app able to handle the
                    // link, becomes a toast instead of a crash.
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)).addCategory("android.intent.category.BROWSABLE").addFlags(268435456));
                } catch (Exception unused) {
                    App.instance.showToast("Не удалось открыть браузер");
                }
                return Unit.INSTANCE;
            }
            default: {
                MutableState mutableState = (MutableState) obj2;
                // Clears the caller's Boolean state before endSession runs with false.
                mutableState.setValue(Boolean.FALSE);
                ((App) obj).endSession(false);
                return Unit.INSTANCE;
            }
        }
    }
}
