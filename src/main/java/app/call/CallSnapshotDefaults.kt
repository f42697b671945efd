// CallSnapshot's data-class forms for its Kotlin callers: the constructor with defaults and copy(...) by name.
package app.call

fun CallSnapshot(phase: CallState = CallState.IDLE, callId: String = "", peerId: Long = 0, outgoing: Boolean = false,
               videoCall: Boolean = false, remoteVideo: Boolean = false, speaker: Boolean = false) =
    CallSnapshot(phase, callId, peerId, outgoing, videoCall, remoteVideo, speaker, 0)

fun CallSnapshot.copy(phase: CallState = this.phase, ringing: Boolean = this.ringing, localVideo: Boolean = this.localVideo,
                    remoteVideo: Boolean = this.remoteVideo, micMuted: Boolean = this.micMuted, speaker: Boolean = this.speaker,
                    frontCamera: Boolean = this.frontCamera, connectedAt: Long = this.connectedAt,
                    reconnecting: Boolean = this.reconnecting, endReason: String? = this.endReason) =
    CallSnapshot.copy(this, phase, ringing, localVideo, remoteVideo, micMuted, speaker, frontCamera, connectedAt, reconnecting, endReason, 0)
