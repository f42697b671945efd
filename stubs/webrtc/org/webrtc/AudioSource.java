// A stand-in for the native WebRTC engine on the host: an audio source.
package org.webrtc;

public class AudioSource extends MediaSource {
    AudioSource() {
    }
}
