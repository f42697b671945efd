// A stand-in for the native WebRTC engine on the host: an EGL base with no GL behind it, whose context the
// renderers and texture helpers take.
package org.webrtc;

public interface EglBase {
    interface Context {
        long NO_CONTEXT = 0;

        long getNativeEglContext();
    }

    static EglBase create() {
        Context context = () -> Context.NO_CONTEXT;
        return () -> context;
    }

    Context getEglBaseContext();
}
