/*
 * Restarts ICE by marking the connection, creating a fresh offer, setting it locally and sending
 * it encrypted as call_sdp.
 */
package app.call

import org.json.JSONObject
import org.webrtc.PeerConnection

private class IceRestartJob(
    private val connection: PeerConnection,
    private val manager: CallManager,
) {
    suspend fun run() {
        connection.restartIce()
        val offer = manager.createOffer(connection)
        manager.setLocalDescription(connection, offer)
        // If no envelope can be made, the new offer stays local and nothing is sent.
        manager.encryptSdp(offer, "sdp")?.let { envelope ->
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
