package app.call;

import android.util.Log;

import org.webrtc.CameraVideoCapturer;

public final class CameraSwitchCallback implements CameraVideoCapturer.CameraSwitchHandler {
        public final CallManager manager;

        public CameraSwitchCallback(CallManager cm) {
            this.manager = cm;
        }

        @Override
        public final void onCameraSwitchDone(boolean frontCamera) {
            CallManager cm = this.manager;
            // The switch result is not written to state here. It is posted to manager.mainHandler,
            // which applies it through FrontCameraUpdater.
            cm.mainHandler.post(new FrontCameraUpdater(cm, frontCamera));
        }

        @Override
        public final void onCameraSwitchError(String error) {
            // A failed switch is only logged, so frontCamera in the state keeps its previous
            // value.
            Log.w("CallManager", "switchCamera: " + error);
        }
    }
