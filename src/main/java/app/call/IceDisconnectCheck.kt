/*
 * Gives a dropped connection 3 s to recover on its own and restarts ICE only if it is still
 * disconnected or failed.
 */
package app.call

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.webrtc.PeerConnection

class IceDisconnectCheck(private val manager: CallManager, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(3_000)
        // With no peer connection the state is null and no restart happens.
        val connectionState = manager.peerConnection?.connectionState()
        if (connectionState == PeerConnection.PeerConnectionState.DISCONNECTED ||
            connectionState == PeerConnection.PeerConnectionState.FAILED
        ) {
            manager.restartIce()
        }
    }
}
