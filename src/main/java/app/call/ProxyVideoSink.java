package app.call;

import N1.i_2;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public final class ProxyVideoSink implements VideoSink {

    public volatile SurfaceViewRenderer renderer;

    @Override
    public final void onFrame(VideoFrame frame) {
        i_2.e(frame, "frame");
        // Read the volatile field once so a concurrent clear cannot null it between check and
        // call.
        VideoSink videoSink = this.renderer;
        if (videoSink != null) {
            videoSink.onFrame(frame);
        }
    }
}
