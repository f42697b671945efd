/*
 * Answers an incoming call: applies the peer's offer to the manager's shared peer connection,
 * claims its audio and video transceivers, then creates, encrypts and sends the answer as
 * call_accept. Order matters: remote ICE is flushed only once the remote description is set, and
 * local ICE only once the answer has gone out.
 */
package app.call

import org.json.JSONObject
import org.webrtc.MediaStreamTrack.MediaType
import org.webrtc.RtpTransceiver
import org.webrtc.SessionDescription

internal class AcceptCallJob(
    private val manager: CallManager,
    private val offer: SessionDescription,
    private val video: Boolean,
) {
    suspend fun run() {
        val pc = manager.peerConnection ?: return
        manager.setRemoteDescription(pc, offer)
        manager.remoteDescriptionSet = true
        // The null checks mean only the first audio and first video transceiver are claimed;
        // SEND_RECV lets the answer send our media as well.
        pc.transceivers.forEach { transceiver ->
            when (transceiver.mediaType) {
                MediaType.MEDIA_TYPE_AUDIO -> if (manager.audioTransceiver == null) {
                    transceiver.setDirection(RtpTransceiver.RtpTransceiverDirection.SEND_RECV)
                    // Passing false leaves ownership of the track with the caller, not the
                    // transceiver.
                    transceiver.sender.setTrack(manager.audioTrack, false)
                    transceiver.sender.setStreams(listOf("stream0"))
                    manager.audioTransceiver = transceiver
                }
                MediaType.MEDIA_TYPE_VIDEO -> if (manager.videoTransceiver == null) {
                    transceiver.setDirection(RtpTransceiver.RtpTransceiverDirection.SEND_RECV)
                    transceiver.sender.setStreams(listOf("stream0"))
                    manager.preferCodecs(transceiver)
                    manager.videoTransceiver = transceiver
                }
                else -> Unit
            }
        }
        manager.attachRemoteVideo()
        if (video) {
            manager.applyVideoState(true, false)
        }
        manager.flushRemoteIce()
        val answer = manager.createAnswer(pc)
        manager.setLocalDescription(pc, answer)
        val answerEnvelope = manager.encryptSdp(answer, "accept")
            ?: error("нет ключа устройства звонящего")
        val payload = JSONObject().apply {
            put("t", "call_accept")
            put("callId", manager.stateFlow.value.callId)
            put("env", answerEnvelope)
        }
        // A failed send ends the call at once, so no ICE or media messages follow.
        if (!manager.app.connection.send(payload)) {
            manager.endCall("Нет связи с сервером", false)
            return
        }
        manager.flushLocalIce()
        // Reads the state rather than the video flag, so it reflects whatever applyVideoState
        // settled on.
        if (manager.stateFlow.value.localVideo) {
            manager.app.connection.send(
                JSONObject().apply {
                    put("t", "call_media")
                    put("callId", manager.stateFlow.value.callId)
                    put("video", true)
                },
            )
        }
    }
}
