/*
 * Runs one call action, chosen by the kind code given at construction. Kind 0 lists the hardware
 * video encoder codecs. Kinds 1 to 4 are timeout checks that end the call only if the session is
 * still in the phase being waited on. Kind 5 switches the camera, and any other kind hangs up
 * unconditionally. Every branch reads the shared CallManager, so the outcome depends on its
 * stateFlow at the moment invoke runs.
 */
package app.call;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.HardwareVideoEncoderFactory;
import org.webrtc.VideoCodecInfo;

public final class CallActionTask implements Function0 {
    public final int kind;
    public final CallManager session;

    public CallActionTask(CallManager session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public Object invoke() {
        // The kind is fixed per instance, so one object performs the same action however often it
        // is invoked.
        switch (this.kind) {
            case 0: {
                CallManager session = this.session;
                try {
                    // Any exception while building the factory or listing codecs returns EmptySet.INSTANCE
                    // instead of propagating.
                    HardwareVideoEncoderFactory hardwareVideoEncoderFactory = new HardwareVideoEncoderFactory(session.getEglBase().getEglBaseContext(), true, true);
                    VideoCodecInfo[] supportedCodecs = hardwareVideoEncoderFactory.getSupportedCodecs();
                    Intrinsics.checkNotNullExpressionValue(supportedCodecs, "getSupportedCodecs(...)");
                    ArrayList arrayList = new ArrayList(supportedCodecs.length);
                    for (VideoCodecInfo videoCodecInfo : supportedCodecs) {
                        String str = videoCodecInfo.name;
                        Intrinsics.checkNotNullExpressionValue(str, "name");
                        // Locale.ROOT keeps the upper-casing independent of the device language,
                        // so a name such as vp8 becomes VP8 on every device for later comparisons.
                        String upperName = str.toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(upperName, "toUpperCase(...)");
                        arrayList.add(upperName);
                    }
                    // Turning the list into a set drops duplicate names when more than one encoder
                    // reports the same codec.
                    return CollectionsKt.toSet(arrayList);
                } catch (Exception unused) {
                    return EmptySet.INSTANCE;
                }
            }
            case 1: {
                CallManager session = this.session;
                // Checking the phase first makes a late timer harmless: if the call already moved
                // past CONNECTING, nothing happens. Kinds 1 and 3 run this same check.
                if (session.stateFlow.getValue().phase == CallState.CONNECTING) {
                    session.hangUp("Не удалось соединиться");
                }
                return Unit.INSTANCE;
            }
            case 2: {
                CallManager session = this.session;
                if (session.stateFlow.getValue().phase == CallState.OUTGOING) {
                    session.hangUp("Нет ответа");
                }
                return Unit.INSTANCE;
            }
            case 3: {
                CallManager session = this.session;
                if (session.stateFlow.getValue().phase == CallState.CONNECTING) {
                    session.hangUp("Не удалось соединиться");
                }
                return Unit.INSTANCE;
            }
            case 4: {
                CallManager session = this.session;
                // Unlike the other timeouts, this one ends an unanswered incoming call through
                // endCall with false rather than through hangUp.
                if (session.stateFlow.getValue().phase == CallState.INCOMING) {
                    session.endCall("Пропущенный вызов", false);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                CallManager session = this.session;
                CameraVideoCapturer cameraVideoCapturer = session.cameraCapturer;
                // When no capturer exists the request is ignored and Unit is still returned;
                // CameraSwitchCallback receives the outcome of the switch.
                if (cameraVideoCapturer != null) {
                    cameraVideoCapturer.switchCamera(new CameraSwitchCallback(session));
                }
                return Unit.INSTANCE;
            }
            default:
                this.session.hangUp("Звонок завершён");
                return Unit.INSTANCE;
        }
    }
}
