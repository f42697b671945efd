// A stand-in for the native WebRTC engine on the host: a media source and its state.
package org.webrtc;

public class MediaSource {
    public enum State { INITIALIZING, LIVE, ENDED, MUTED }

    private State state = State.LIVE;

    MediaSource() {
    }

    public State state() {
        return state;
    }

    public void dispose() {
        state = State.ENDED;
    }
}
