package app.call

import kotlinx.coroutines.delay
import org.webrtc.PeerConnection

private class IceDisconnectCheck(private val manager: CallManager) {
    suspend fun run() {
        // Wait 3 s so a short disconnect can recover before ICE is restarted.
        delay(3_000)
        val connectionState = manager.peerConnection?.connectionState()
        if (connectionState == PeerConnection.PeerConnectionState.DISCONNECTED ||
            connectionState == PeerConnection.PeerConnectionState.FAILED
        ) {
            manager.restartIce()
        }
    }
}
