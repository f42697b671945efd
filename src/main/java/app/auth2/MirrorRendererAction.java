/*
 * Applies a captured mirror flag to whatever SurfaceViewRenderer it is invoked with and returns
 * Unit.
 */
package app.auth2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.webrtc.SurfaceViewRenderer;

public final class MirrorRendererAction implements Function1 {
    public final boolean $mirrored;

    public MirrorRendererAction(boolean z) {
        this.$mirrored = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SurfaceViewRenderer surfaceViewRenderer = (SurfaceViewRenderer) obj;
        // A null renderer fails here with NullPointerException before setMirror runs.
        Intrinsics.checkNotNullParameter(surfaceViewRenderer, "it");
        surfaceViewRenderer.setMirror(this.$mirrored);
        return Unit.INSTANCE;
    }
}
