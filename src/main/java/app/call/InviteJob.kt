/*
 * Starts an outgoing call: creates and sets the local offer, encrypts it for the contact and sends
 * it as call_invite.
 */
package app.call

import app.chat.User
import org.json.JSONObject

private class InviteJob(
    private val manager: CallManager,
    private val contact: User,
    private val video: Boolean,
) {
    suspend fun run() {
        val pc = manager.peerConnection ?: return
        val offer = manager.createOffer(pc)
        manager.setLocalDescription(pc, offer)
        // Throws when no envelope can be made, so no invite is sent.
        val envelope = manager.encryptSdp(offer, "invite")
            ?: error("нет ключей собеседника")
        val sent = manager.sendSignal(
            "call_invite",
            CallActionFunction(
                0, contact,
                envelope,
                video,
            ) as (JSONObject) -> Unit,
        )
        // Local ICE is flushed only after the invite has gone out; if sending fails the call ends
        // instead.
        if (sent) {
            manager.flushLocalIce()
        } else {
            manager.endCall("Нет связи с сервером", false)
        }
    }
}
