// A stand-in for the native WebRTC engine on the host: the video decoder factory, which names the software
// codecs (VP8, VP9, H264 constrained baseline, AV1) and decodes nothing.
package org.webrtc;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }

    @Override
    public VideoDecoder createDecoder(VideoCodecInfo codecType) {
        return null;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return codecs();
    }

    static VideoCodecInfo[] codecs() {
        Map<String, String> h264 = new HashMap<>();
        h264.put(VideoCodecInfo.H264_FMTP_LEVEL_ASYMMETRY_ALLOWED, "1");
        h264.put(VideoCodecInfo.H264_FMTP_PACKETIZATION_MODE, "1");
        h264.put(VideoCodecInfo.H264_FMTP_PROFILE_LEVEL_ID, VideoCodecInfo.H264_CONSTRAINED_BASELINE_3_1);
        return new VideoCodecInfo[] {
            new VideoCodecInfo("VP8", new HashMap<>(), Collections.emptyList()),
            new VideoCodecInfo("VP9", new HashMap<>(), Collections.emptyList()),
            new VideoCodecInfo("H264", h264, Collections.emptyList()),
            new VideoCodecInfo("AV1", new HashMap<>(), Collections.emptyList()),
        };
    }
}
