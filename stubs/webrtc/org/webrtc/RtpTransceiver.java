// A stand-in for the native WebRTC engine on the host: a transceiver (media type, mid, direction, codec
// preferences, sender and receiver) of a stand-in PeerConnection.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Pairs a sender with a fresh remote receiver track and records direction, mid, negotiated codec
 * and codec preferences, which are checked against the factory's receive codecs.
 */
public class RtpTransceiver {
    public enum RtpTransceiverDirection { SEND_RECV, SEND_ONLY, RECV_ONLY, INACTIVE, STOPPED }

    public static final class RtpTransceiverInit {
        private final RtpTransceiverDirection direction;
        private final List<String> streamIds;
        private final List<RtpParameters.Encoding> sendEncodings;

        public RtpTransceiverInit() {
            this(RtpTransceiverDirection.SEND_RECV);
        }

        public RtpTransceiverInit(RtpTransceiverDirection direction) {
            this(direction, Collections.emptyList(), Collections.emptyList());
        }

        public RtpTransceiverInit(RtpTransceiverDirection direction, List<String> streamIds) {
            this(direction, streamIds, Collections.emptyList());
        }

        public RtpTransceiverInit(RtpTransceiverDirection direction, List<String> streamIds, List<RtpParameters.Encoding> sendEncodings) {
            this.direction = direction;
            this.streamIds = new ArrayList<>(streamIds);
            this.sendEncodings = new ArrayList<>(sendEncodings);
        }

        List<String> getStreamIds() {
            return streamIds;
        }
    }

    private final PeerConnectionFactory factory;
    private final MediaStreamTrack.MediaType mediaType;
    private final RtpSender sender;
    private final RtpReceiver receiver;
    private volatile RtpTransceiverDirection direction;
    volatile String mid;
    // Set when an answer is applied: the direction and the first codec both sides agreed on.
    volatile RtpTransceiverDirection currentDirection;
    volatile RtpCapabilities.CodecCapability codec;
    final List<RtpCapabilities.CodecCapability> preferences = new ArrayList<>();

    RtpTransceiver(PeerConnectionFactory factory, MediaStreamTrack.MediaType mediaType, RtpTransceiverInit init, MediaStreamTrack track) {
        this.factory = factory;
        this.mediaType = mediaType;
        this.direction = init.direction;
        // The init's sendEncodings are not applied here; this sender starts with one default
        // encoding, while WebRTC starts it with the given encodings.
        this.sender = new RtpSender(kind(), track, init.getStreamIds());
        String trackId = UUID.randomUUID().toString();
        this.receiver = new RtpReceiver(mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO ? new AudioTrack(trackId) : new VideoTrack(trackId, null));
    }

    String kind() {
        return mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO ? MediaStreamTrack.AUDIO_TRACK_KIND : MediaStreamTrack.VIDEO_TRACK_KIND;
    }

    public MediaStreamTrack.MediaType getMediaType() {
        return mediaType;
    }

    public String getMid() {
        return mid;
    }

    public RtpSender getSender() {
        return sender;
    }

    public RtpReceiver getReceiver() {
        return receiver;
    }

    public RtpTransceiverDirection getDirection() {
        return direction;
    }

    public boolean setDirection(RtpTransceiverDirection direction) {
        if (this.direction == RtpTransceiverDirection.STOPPED || direction == RtpTransceiverDirection.STOPPED) return false;
        this.direction = direction;
        return true;
    }

    // Each codec must be one the factory receives (same MIME type and parameters); an empty list restores the default.
    public RtcError setCodecPreferences(List<RtpCapabilities.CodecCapability> codecs) {
        List<RtpCapabilities.CodecCapability> known = factory.codecs(mediaType);
        for (RtpCapabilities.CodecCapability codec : codecs) {
            if (known.stream().noneMatch(k -> k.mimeType.equalsIgnoreCase(codec.mimeType) && Objects.equals(k.parameters, codec.parameters))) {
                return RtcError.error("Invalid codec preferences: Missing codec from codec capabilities.");
            }
        }
        synchronized (preferences) {
            preferences.clear();
            preferences.addAll(codecs);
        }
        return RtcError.success();
    }
}
