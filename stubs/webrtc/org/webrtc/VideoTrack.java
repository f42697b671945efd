// A stand-in for the native WebRTC engine on the host: a video track that hands its source's frames to its sinks
// and, when sent, to the peer connection.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();
    final VideoSource source;

    VideoTrack(String id, VideoSource source) {
        super(id, VIDEO_TRACK_KIND);
        this.source = source;
        if (source != null) source.tracks.add(this);
    }

    public void addSink(VideoSink sink) {
        if (sink == null) throw new IllegalArgumentException("The VideoSink is not allowed to be null");
        if (!sinks.contains(sink)) sinks.add(sink);
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    void onFrame(VideoFrame frame) {
        if (isDisposed() || !enabled()) return;
        for (VideoSink sink : sinks) sink.onFrame(frame);
        if (source != null) PeerConnection.carry(this, frame);
    }

    @Override
    public void dispose() {
        sinks.clear();
        super.dispose();
    }
}
