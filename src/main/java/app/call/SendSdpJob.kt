/*
 * Applies a peer's mid-call SDP to the shared peer connection and, for offers, sends back an
 * encrypted call_sdp answer.
 */
package app.call

import org.json.JSONObject
import org.webrtc.SessionDescription

/**
 * Applies a renegotiation SDP from the peer. An offer is answered; an answer only clears
 * iceRestartPending.
 */
private class SendSdpJob(
    private val manager: CallManager,
    private val description: SessionDescription,
    private val type: SessionDescription.Type,
) {
    suspend fun run() {
        // If the call's peer connection is gone, the description is dropped.
        val pc = manager.peerConnection ?: return
        manager.setRemoteDescription(pc, description)
        // Any type other than OFFER takes this path, not only a plain answer.
        if (type != SessionDescription.Type.OFFER) {
            manager.iceRestartPending = false
            return
        }
        val answer = manager.createAnswer(pc)
        manager.setLocalDescription(pc, answer)
        // If encryption yields nothing, the answer is applied locally but never sent.
        manager.encryptSdp(answer, "sdp")?.let { envelope ->
            manager.app.connection.send(
                JSONObject().apply {
                    put("t", "call_sdp")
                    put("callId", manager.stateFlow.value.callId)
                    put("env", envelope)
                },
            )
        }
    }
}
