// A stand-in for the native WebRTC engine on the host: the factory of peer connections, sources and tracks, and
// the codecs they offer (opus; the video decoder factory's codecs).
package org.webrtc;

import android.content.Context;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import org.webrtc.audio.AudioDeviceModule;

public class PeerConnectionFactory {
    private static volatile boolean initialized;
    private final VideoDecoderFactory videoDecoderFactory;

    public static class InitializationOptions {
        final Context applicationContext;

        private InitializationOptions(Context applicationContext) {
            this.applicationContext = applicationContext;
        }

        public static Builder builder(Context applicationContext) {
            return new Builder(applicationContext);
        }

        public static class Builder {
            private final Context applicationContext;

            Builder(Context applicationContext) {
                this.applicationContext = applicationContext;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(applicationContext);
            }
        }
    }

    public static class Builder {
        private VideoDecoderFactory videoDecoderFactory;

        private Builder() {
        }

        /**
         * The module is ignored in this stub, while WebRTC uses it for audio input and output.
         */
        public Builder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) {
            return this;
        }

        public Builder setVideoEncoderFactory(VideoEncoderFactory videoEncoderFactory) {
            return this;
        }

        public Builder setVideoDecoderFactory(VideoDecoderFactory videoDecoderFactory) {
            this.videoDecoderFactory = videoDecoderFactory;
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (!initialized) throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            return new PeerConnectionFactory(videoDecoderFactory);
        }
    }

    private PeerConnectionFactory(VideoDecoderFactory videoDecoderFactory) {
        this.videoDecoderFactory = videoDecoderFactory;
    }

    /**
     * Only sets a flag and ignores the options, while the real call loads the native library.
     */
    public static void initialize(InitializationOptions options) {
        initialized = true;
    }

    public static Builder builder() {
        return new Builder();
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, PeerConnection.Observer observer) {
        return new PeerConnection(this, observer);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource();
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id, source);
    }

    public RtpCapabilities getRtpReceiverCapabilities(MediaStreamTrack.MediaType mediaType) {
        // Header extensions are always empty in this stub, and audio lists opus alone, unlike
        // WebRTC, which reports more codecs.
        return new RtpCapabilities(codecs(mediaType), new ArrayList<>());
    }

    // Opus for audio; for video the decoder factory's codecs, with payload types from 96 up.
    List<RtpCapabilities.CodecCapability> codecs(MediaStreamTrack.MediaType mediaType) {
        List<RtpCapabilities.CodecCapability> codecs = new ArrayList<>();
        if (mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO) {
            LinkedHashMap<String, String> opus = new LinkedHashMap<>();
            opus.put("minptime", "10");
            opus.put("useinbandfec", "1");
            codecs.add(codec(111, "opus", mediaType, 48000, 2, opus));
        } else if (videoDecoderFactory != null) {
            int payloadType = 96;
            for (VideoCodecInfo info : videoDecoderFactory.getSupportedCodecs()) codecs.add(codec(payloadType++, info.name, mediaType, 90000, null, new LinkedHashMap<>(info.params)));
        }
        return codecs;
    }

    static RtpCapabilities.CodecCapability codec(int payloadType, String name, MediaStreamTrack.MediaType kind, int clockRate, Integer channels, LinkedHashMap<String, String> parameters) {
        RtpCapabilities.CodecCapability codec = new RtpCapabilities.CodecCapability();
        codec.preferredPayloadType = payloadType;
        codec.name = name;
        codec.kind = kind;
        codec.clockRate = clockRate;
        codec.numChannels = channels;
        codec.parameters = parameters;
        codec.mimeType = (kind == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO ? "audio/" : "video/") + name;
        return codec;
    }
}
