/*
 * Holds three in-call button actions, chosen by kind, that read the current call snapshot from a
 * state holder. Kind 0 declines the current call. Kind 1 toggles mute on the local audio track and
 * in the manager's state flow. Any other kind toggles the speaker.
 */
package app.auth2;

import androidx.compose.runtime.MutableState;

import app.call.CallManager;
import app.call.CallSnapshot;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.webrtc.MediaStreamTrack;

public final class CallStateToggle implements Function0 {
    public final int kind;
    public final CallManager manager;
    public final MutableState state;
    public CallStateToggle(CallManager manager, MutableState state, int kind) { this.kind = kind; this.manager = manager; this.state = state; }
    @Override public final Object invoke() { switch (this.kind) {
        case 0: {
            CallManager manager = this.manager;
            MutableState callStateState = this.state;
            // The call id is taken from the snapshot at the moment of the click.
            String callId = ((CallSnapshot) callStateState.getValue()).callId;
            manager.decline(callId);
            return Unit.INSTANCE;
        }
        case 1: {
            CallManager manager = this.manager;
            MutableState callStateState = this.state;
            // The value is the current muted flag. When muted is true, the track is re-enabled and
            // the new muted value becomes false.
            boolean micEnabled = ((CallSnapshot) callStateState.getValue()).micMuted;
            boolean muted = !micEnabled;
            MediaStreamTrack track = manager.audioTrack;
            // With no audio track yet, only the state flow is updated.
            if (track != null) {
                track.setEnabled(micEnabled);
            }
            // Retry until the state update wins the compare-and-set.
            while (true) {
                MutableStateFlow stateFlow = manager.stateFlow;
                Object value2 = stateFlow.getValue();
                CallSnapshot st = (CallSnapshot) value2;
                // Copies the latest snapshot with the new mute value, so fields changed
                // concurrently by others are kept.
                CallSnapshot newState = CallSnapshot.copy(st, null, false, false, false, muted, false, false, 0L, false, null, 16127);
                boolean updated = stateFlow.compareAndSet(value2, newState);
                if (updated) break;
            }
            return Unit.INSTANCE;
        }
        default: {
            CallManager manager = this.manager;
            MutableState callStateState = this.state;
            // The speaker is set to the opposite of the snapshot's current speaker flag.
            boolean speakerEnabled = ((CallSnapshot) callStateState.getValue()).speaker;
            boolean enabled = !speakerEnabled;
            manager.setSpeakerOn(enabled);
            return Unit.INSTANCE;
        }
    } }
}
