/*
 * Listens to a WebRTC PeerConnection for one call and forwards the few callbacks the call logic
 * uses. Connection state, selected candidate pair, new local candidates and ICE state are wrapped
 * in a CallEvent of kind 0, 1, 2 and 3 respectively. Each is posted through dispatch to the
 * manager's mainHandler, so they run in arrival order on that handler rather than on the WebRTC
 * thread. The other callbacks only check their argument for null and do nothing else.
 */
package app.call;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.webrtc.CandidatePairChangeEvent;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

import app.tasks.StatusUpdateRunnable;

public final class CallPeerObserver implements PeerConnection.Observer {
    public final CallManager session;
    public final String callId;

    public CallPeerObserver(CallManager callManager, String callId) {
        Intrinsics.checkNotNullParameter(callId, "callId");
        this.session = callManager;
        this.callId = callId;
    }

    // Moves WebRTC callbacks onto the call manager's handler thread.
    public final void dispatch(Function0 task) {
        CallManager callManager = this.session;
        // StatusUpdateRunnable receives the manager, this observer and the task, with kind code 4
        // selecting its behaviour.
        callManager.mainHandler.post(new StatusUpdateRunnable(callManager, this, task, 4));
    }

    @Override
    public final void onAddStream(MediaStream mediaStream) {
        // Streams are not handled through this callback; only the null check runs.
        Intrinsics.checkNotNullParameter(mediaStream, "stream");
    }

    @Override
    public final void onConnectionChange(PeerConnection.PeerConnectionState peerConnectionState) {
        Intrinsics.checkNotNullParameter(peerConnectionState, "newState");
        dispatch(new CallEvent(this.session, 0, peerConnectionState));
    }

    @Override
    public final void onDataChannel(DataChannel dataChannel) {
        Intrinsics.checkNotNullParameter(dataChannel, "dataChannel");
    }

    @Override
    public final void onIceCandidate(IceCandidate iceCandidate) {
        Intrinsics.checkNotNullParameter(iceCandidate, "candidate");
        dispatch(new CallEvent(this.session, 2, iceCandidate));
    }

    @Override
    public final void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        Intrinsics.checkNotNullParameter(iceCandidates, "candidates");
    }

    @Override
    public final void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        Intrinsics.checkNotNullParameter(iceConnectionState, "newState");
        dispatch(new CallEvent(this.session, 3, iceConnectionState));
    }

    @Override
    public final void onIceConnectionReceivingChange(boolean receiving) {
    }

    @Override
    public final void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        Intrinsics.checkNotNullParameter(iceGatheringState, "newState");
    }

    @Override
    public final void onRemoveStream(MediaStream mediaStream) {
        Intrinsics.checkNotNullParameter(mediaStream, "stream");
    }

    @Override
    public final void onRenegotiationNeeded() {
    }

    @Override
    public final void onSelectedCandidatePairChanged(CandidatePairChangeEvent candidatePairChangeEvent) {
        Intrinsics.checkNotNullParameter(candidatePairChangeEvent, "event");
        // Kind 1 only logs the chosen local and remote candidates and does not change call state.
        dispatch(new CallEvent(this.session, 1, candidatePairChangeEvent));
    }

    @Override
    public final void onSignalingChange(PeerConnection.SignalingState signalingState) {
        Intrinsics.checkNotNullParameter(signalingState, "newState");
    }
}
