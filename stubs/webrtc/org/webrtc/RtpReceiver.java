// A stand-in for the native WebRTC engine on the host: a transceiver's receiver and the remote track it owns.
package org.webrtc;

import java.util.UUID;

public class RtpReceiver {
    private final String id = UUID.randomUUID().toString();
    private final MediaStreamTrack track;

    RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }

    public String id() {
        return id;
    }
}
