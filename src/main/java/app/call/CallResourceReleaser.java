/*
 * Releases the native objects of one call when run, in a fixed order: camera capturer, peer
 * connection, video track and source, audio track and source, then the SurfaceTextureHelper. Each
 * object may be null and is then skipped. Each release sits in its own try, so one failure does
 * not stop the rest. Capture is stopped first only when stopCapture is true.
 */
package app.call;

import kotlin.ResultKt;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.PeerConnection;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public final class CallResourceReleaser implements Runnable {
    /**
     * Decides whether stopCapture is called on the capturer before it is disposed.
     */
    public final boolean stopCapture;
    public final CameraVideoCapturer capturer;
    public final PeerConnection peerConnection;
    public final VideoTrack videoTrack;
    public final VideoSource videoSource;
    public final AudioTrack audioTrack;
    public final AudioSource audioSource;
    public final SurfaceTextureHelper surfaceTextureHelper;

    public CallResourceReleaser(boolean stopCapture, CameraVideoCapturer capturer, CallManager manager, PeerConnection peerConnection, VideoTrack videoTrack, VideoSource videoSource, AudioTrack audioTrack, AudioSource audioSource, SurfaceTextureHelper surfaceTextureHelper) {
        this.stopCapture = stopCapture;
        this.capturer = capturer;
        this.peerConnection = peerConnection;
        this.videoTrack = videoTrack;
        this.videoSource = videoSource;
        this.audioTrack = audioTrack;
        this.audioSource = audioSource;
        this.surfaceTextureHelper = surfaceTextureHelper;
    }

    @Override
    public final void run() {
        boolean stopCapture = this.stopCapture;
        CameraVideoCapturer cameraVideoCapturer = this.capturer;
        if (stopCapture && cameraVideoCapturer != null) {
            // A failure to stop is ignored, so the capturer is still disposed below.
            try {
                cameraVideoCapturer.stopCapture();
            } catch (Exception unused) {
            }
        }
        if (cameraVideoCapturer != null) {
            try {
                cameraVideoCapturer.dispose();
            } catch (Throwable t) {
                // The throwable goes to ResultKt.createFailure and release continues with the next object.
                ResultKt.createFailure(t);
            }
        }
        // The peer connection is disposed before the tracks and sources it was using.
        PeerConnection peerConnection = this.peerConnection;
        if (peerConnection != null) {
            try {
                peerConnection.dispose();
            } catch (Throwable t) {
                ResultKt.createFailure(t);
            }
        }
        VideoTrack videoTrack = this.videoTrack;
        if (videoTrack != null) {
            try {
                videoTrack.dispose();
            } catch (Throwable t) {
                ResultKt.createFailure(t);
            }
        }
        VideoSource videoSource = this.videoSource;
        if (videoSource != null) {
            try {
                videoSource.dispose();
            } catch (Throwable t) {
                ResultKt.createFailure(t);
            }
        }
        AudioTrack audioTrack = this.audioTrack;
        if (audioTrack != null) {
            try {
                audioTrack.dispose();
            } catch (Throwable t) {
                ResultKt.createFailure(t);
            }
        }
        AudioSource audioSource = this.audioSource;
        if (audioSource != null) {
            try {
                audioSource.dispose();
            } catch (Throwable t) {
                ResultKt.createFailure(t);
            }
        }
        // The SurfaceTextureHelper goes last, after the capturer and video source have been
        // disposed.
        SurfaceTextureHelper surfaceTextureHelper = this.surfaceTextureHelper;
        if (surfaceTextureHelper != null) {
            try {
                surfaceTextureHelper.dispose();
            } catch (Throwable t) {
                ResultKt.createFailure(t);
            }
        }
    }
}
