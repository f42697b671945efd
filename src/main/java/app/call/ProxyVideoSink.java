/*
 * Forwards each video frame to whichever renderer is currently attached, and drops frames while
 * none is set.
 */
package app.call;

import kotlin.jvm.internal.Intrinsics;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public final class ProxyVideoSink implements VideoSink {

    /**
     * Volatile, so a renderer swapped on another thread is seen by the thread delivering frames.
     */
    public volatile SurfaceViewRenderer renderer;

    @Override
    public final void onFrame(VideoFrame frame) {
        Intrinsics.checkNotNullParameter(frame, "frame");
        VideoSink videoSink = this.renderer;
        if (videoSink != null) {
            videoSink.onFrame(frame);
        }
    }
}
