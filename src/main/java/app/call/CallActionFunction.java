/*
 * Implements a one-argument Kotlin function whose work, and whose reading of the source, payload
 * and video fields, are fixed by kind when the object is built. The caller then passes the
 * argument type that kind expects. Both branches cast their inputs without checks, so a kind
 * paired with the wrong argument fails with ClassCastException inside invoke.
 */
package app.call;

import android.content.Context;

import app.chat.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

// kind 0 заполняет JSON запроса звонка, иначе создаёт SurfaceViewRenderer для контекста.
public final class CallActionFunction implements Function1 {
        public final int kind;
        public final Object source;
        /**
         * In kind 0 this is written as the request's video flag; in the renderer branch it decides
         * whether the view is raised as a media overlay.
         */
        public final boolean video;
        public final Object payload;

        public CallActionFunction(int kind, Object source, Object payload, boolean video) {
            this.kind = kind;
            this.source = source;
            this.video = video;
            this.payload = payload;
        }

        @Override
        public final Object invoke(Object ctx) {
            try {
                switch (this.kind) {
                    case 0:
                        JSONObject payload = (JSONObject) ctx;
                        payload.put("to", ((User) this.source).id);
                        payload.put("video", this.video);
                        payload.put("env", (JSONObject) this.payload);
                        return Unit.INSTANCE;
                    default:
                        EglBase eglBase = (EglBase) this.source;
                        boolean onTop = this.video;
                        ProxyVideoSink holder = (ProxyVideoSink) this.payload;
                        Context context = (Context) ctx;
                        // The null check runs only after the cast, so a null ctx is rejected here
                        // with the parameter name, before SurfaceViewRenderer sees it.
                        Intrinsics.checkNotNullParameter(context, "ctx");
                        SurfaceViewRenderer svr = new SurfaceViewRenderer(context);
                        // The renderer is bound to the EGL context taken from source, and no
                        // renderer event listener is passed.
                        svr.init(eglBase.getEglBaseContext(), null);
                        svr.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                        svr.setEnableHardwareScaler(true);
                        if (onTop) svr.setZOrderMediaOverlay(true);
                        holder.renderer = svr;
                        return svr;
                }
            } catch (JSONException e) {
                // Because sneakyThrow's return type is RuntimeException, this can be a throw
                // statement, so the compiler accepts that the catch never falls through while the
                // JSONException itself propagates unwrapped.
                throw sneakyThrow(e);
            }
        }

        // Пробрасывает проверяемое исключение без обёртки.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
