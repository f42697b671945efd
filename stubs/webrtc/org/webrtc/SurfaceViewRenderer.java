// A stand-in for the native WebRTC engine on the host: a video view that takes frames once initialised and
// reports the first frame and size changes to its listener; nothing is drawn.
package org.webrtc;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Draws nothing and ignores the EGL context, scaling, hardware scaler and mirror settings; it only
 * counts frames and reports size changes.
 */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private volatile boolean initialized;
    private RendererCommon.RendererEvents events;
    private RendererCommon.ScalingType scalingType;
    private boolean hardwareScaler;
    private boolean mirror;
    private volatile long framesRendered;
    private int frameWidth;
    private int frameHeight;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        events = rendererEvents;
        framesRendered = 0;
        initialized = true;
    }

    public void release() {
        initialized = false;
    }

    public void setScalingType(RendererCommon.ScalingType type) {
        scalingType = type;
    }

    public void setEnableHardwareScaler(boolean enabled) {
        hardwareScaler = enabled;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (!initialized) return;
        int width = frame.getRotatedWidth();
        int height = frame.getRotatedHeight();
        if (framesRendered++ == 0 && events != null) events.onFirstFrameRendered();
        if ((width != frameWidth || height != frameHeight) && events != null) events.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(), frame.getRotation());
        frameWidth = width;
        frameHeight = height;
    }
}
