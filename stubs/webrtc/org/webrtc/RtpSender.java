// A stand-in for the native WebRTC engine on the host: a transceiver's sender, with its track, streams and
// parameters (one encoding).
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Holds a sender's track, streams and one stored encoding, changed only through a get-then-set
 * parameter handshake.
 */
public class RtpSender {
    private final String id = UUID.randomUUID().toString();
    private final String kind;
    final long ssrc = (long) (Math.random() * 0xffffffffL);
    private volatile MediaStreamTrack track;
    private List<String> streams;
    private RtpParameters.DegradationPreference degradationPreference = RtpParameters.DegradationPreference.BALANCED;
    private RtpParameters.Encoding encoding = new RtpParameters.Encoding(null, true, null);
    private String transactionId;

    RtpSender(String kind, MediaStreamTrack track, List<String> streams) {
        this.kind = kind;
        this.track = track;
        this.streams = new ArrayList<>(streams);
    }

    /**
     * The takeOwnership flag is ignored in this stub; in WebRTC the sender later disposes a track
     * it owns.
     */
    public boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
        if (track != null && !track.kind().equals(kind)) return false;
        this.track = track;
        return true;
    }

    public MediaStreamTrack track() {
        return track;
    }

    public void setStreams(List<String> streamIds) {
        streams = new ArrayList<>(streamIds);
    }

    public List<String> getStreams() {
        return streams;
    }

    // A copy each time, valid for one setParameters by its transaction id.
    public synchronized RtpParameters getParameters() {
        transactionId = UUID.randomUUID().toString();
        List<RtpParameters.Encoding> encodings = new ArrayList<>();
        encodings.add(copy(encoding));
        return new RtpParameters(transactionId, degradationPreference, null, new ArrayList<>(), encodings, new ArrayList<>());
    }

    public synchronized boolean setParameters(RtpParameters parameters) {
        if (transactionId == null || !transactionId.equals(parameters.transactionId) || parameters.encodings.size() != 1) return false;
        transactionId = null;
        degradationPreference = parameters.degradationPreference;
        encoding = copy(parameters.encodings.get(0));
        return true;
    }

    synchronized Integer maxBitrateBps() {
        return encoding.maxBitrateBps;
    }

    public String id() {
        return id;
    }

    private static RtpParameters.Encoding copy(RtpParameters.Encoding e) {
        return new RtpParameters.Encoding(e.rid, e.active, e.bitratePriority, e.networkPriority, e.maxBitrateBps, e.minBitrateBps, e.maxFramerate, e.numTemporalLayers, e.scaleResolutionDownBy, e.scalabilityMode, e.ssrc, e.adaptiveAudioPacketTime);
    }
}
