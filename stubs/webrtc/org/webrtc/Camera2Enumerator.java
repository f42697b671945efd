// A stand-in for the native WebRTC engine on the host: the camera list of a phone with a back camera "0" and a
// front camera "1".
package org.webrtc;

import android.content.Context;
import java.util.Arrays;
import java.util.List;

public class Camera2Enumerator implements CameraEnumerator {
    static final String[] NAMES = {"0", "1"};

    public Camera2Enumerator(Context context) {
    }

    public static boolean isSupported(Context context) {
        return true;
    }

    @Override
    public String[] getDeviceNames() {
        return NAMES.clone();
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return NAMES[1].equals(deviceName);
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        return NAMES[0].equals(deviceName);
    }

    @Override
    public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) {
        return Arrays.asList(new CameraEnumerationAndroid.CaptureFormat(1280, 720, 0, 30000), new CameraEnumerationAndroid.CaptureFormat(640, 480, 0, 30000));
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return Arrays.asList(NAMES).contains(deviceName) ? new Camera2Capturer(deviceName) : null;
    }
}
