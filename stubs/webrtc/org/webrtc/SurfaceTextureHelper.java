// A stand-in for the native WebRTC engine on the host: the texture helper a capturer delivers frames on; its
// handler is the main looper's, so the host's clock drives the frames.
package org.webrtc;

import android.os.Handler;
import android.os.Looper;

public class SurfaceTextureHelper {
    private final Handler handler;

    private SurfaceTextureHelper(Handler handler) {
        this.handler = handler;
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(new Handler(Looper.getMainLooper()));
    }

    public Handler getHandler() {
        return handler;
    }

    public void dispose() {
    }
}
