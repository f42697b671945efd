// A stand-in for the native WebRTC engine on the host: a video source that takes a capturer's frames and hands
// them to its tracks, remembering the frame size and rate.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSource extends MediaSource {
    final List<VideoTrack> tracks = new CopyOnWriteArrayList<>();
    volatile boolean capturing;
    volatile int frameWidth;
    volatile int frameHeight;
    volatile long frames;
    private volatile long firstFrameNs;
    private volatile long lastFrameNs;

    private final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            capturing = success;
            frames = 0;
        }

        @Override
        public void onCapturerStopped() {
            capturing = false;
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            frameWidth = frame.getRotatedWidth();
            frameHeight = frame.getRotatedHeight();
            if (frames++ == 0) firstFrameNs = frame.getTimestampNs();
            lastFrameNs = frame.getTimestampNs();
            for (VideoTrack track : tracks) track.onFrame(frame);
        }
    };

    VideoSource() {
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    // Frames per second over the frames captured since the capturer started; 0 before two frames.
    double framesPerSecond() {
        long span = lastFrameNs - firstFrameNs;
        return capturing && frames > 1 && span > 0 ? (frames - 1) * 1e9 / span : 0;
    }

    @Override
    public void dispose() {
        tracks.clear();
        super.dispose();
    }
}
