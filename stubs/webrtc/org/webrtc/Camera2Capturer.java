// A stand-in for the native WebRTC engine on the host: a camera capturer that, while started, hands blank I420
// frames of the asked size to its observer at the asked rate on the texture helper's handler, and switches
// between the front and back camera.
package org.webrtc;

import android.content.Context;
import android.os.SystemClock;
import java.nio.ByteBuffer;

public class Camera2Capturer implements CameraVideoCapturer {
    private String cameraName;
    private SurfaceTextureHelper helper;
    private CapturerObserver observer;
    private int width;
    private int height;
    private int fps;
    private ByteBuffer[] planes;
    private volatile boolean capturing;
    private final Runnable frameTask = this::deliverFrame;

    Camera2Capturer(String cameraName) {
        this.cameraName = cameraName;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
        helper = surfaceTextureHelper;
        observer = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        if (observer == null) throw new IllegalStateException("CameraCapturer must be initialized before calling startCapture.");
        changeCaptureFormat(width, height, framerate);
        capturing = true;
        observer.onCapturerStarted(true);
        helper.getHandler().post(frameTask);
    }

    @Override
    public void stopCapture() {
        if (!capturing) return;
        capturing = false;
        helper.getHandler().removeCallbacks(frameTask);
        observer.onCapturerStopped();
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.fps = Math.max(1, framerate);
        // One blank picture per format, handed out again for each frame.
        int chroma = ((width + 1) / 2) * ((height + 1) / 2);
        planes = new ByteBuffer[] {ByteBuffer.allocateDirect(width * height), ByteBuffer.allocateDirect(chroma), ByteBuffer.allocateDirect(chroma)};
    }

    @Override
    public void dispose() {
        stopCapture();
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        switchCamera(switchEventsHandler, Camera2Enumerator.NAMES[0].equals(cameraName) ? Camera2Enumerator.NAMES[1] : Camera2Enumerator.NAMES[0]);
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler, String name) {
        if (!capturing) {
            if (switchEventsHandler != null) switchEventsHandler.onCameraSwitchError("switchCamera: camera is not running.");
            return;
        }
        cameraName = name;
        if (switchEventsHandler != null) switchEventsHandler.onCameraSwitchDone(Camera2Enumerator.NAMES[1].equals(name));
    }

    private void deliverFrame() {
        if (!capturing) return;
        int chromaWidth = (width + 1) / 2;
        JavaI420Buffer buffer = JavaI420Buffer.wrap(width, height, planes[0], width, planes[1], chromaWidth, planes[2], chromaWidth, null);
        // Front cameras of phones deliver frames turned by 270 degrees, back ones by 90.
        VideoFrame frame = new VideoFrame(buffer, Camera2Enumerator.NAMES[1].equals(cameraName) ? 270 : 90, SystemClock.elapsedRealtimeNanos());
        observer.onFrameCaptured(frame);
        frame.release();
        helper.getHandler().postDelayed(frameTask, 1000 / fps);
    }
}
