/*
 * Bridges WebRTC's callback-based SDP creation to a suspended coroutine. A created description
 * resumes the continuation normally. A creation failure resumes it with an IllegalStateException
 * whose message names createAnswer or createOffer according to mode. Results of setting a
 * description are not forwarded.
 */
package app.call;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

// ---- SdpObserver-обёртка: результат создания SDP передаётся в продолжение ----

public final class SessionDescriptionObserver implements SdpObserver {
        public final CancellableContinuation continuation;
        /** 0 — createAnswer, иначе createOffer. */
        public final int mode;

        public SessionDescriptionObserver(CancellableContinuation continuation, int mode) {
            this.mode = mode;
            this.continuation = continuation;
        }

        @Override
        public void onCreateSuccess(SessionDescription sd) {
            int mode = this.mode;
            Intrinsics.checkNotNullParameter(sd, "sd");
            CancellableContinuation continuation = this.continuation;
            // Resuming only while the continuation is active skips one that was cancelled or
            // already resumed, so a late callback does nothing.
            if (continuation.isActive()) {
                continuation.resumeWith(sd);
            }
        }

        @Override
        public void onCreateFailure(String error) {
            int mode = this.mode;
            CancellableContinuation continuation = this.continuation;
            if (continuation.isActive()) {
                // createFailure wraps the exception as a failed Result, so the suspended caller
                // has it thrown rather than receiving a value.
                continuation.resumeWith(ResultKt.createFailure(new IllegalStateException((mode == 0 ? "createAnswer: " : "createOffer: ") + error)));
            }
        }

        @Override // org.webrtc.SdpObserver
        public void onSetSuccess() {
            int mode = this.mode;
        }

        @Override // org.webrtc.SdpObserver
        public void onSetFailure(String error) {
            int mode = this.mode;
        }
    }
