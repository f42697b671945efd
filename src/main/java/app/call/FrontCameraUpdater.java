/*
 * Applies a camera-switch result to the shared call state by replacing the current snapshot with a
 * copy whose frontCamera flag is the stored value.
 */
package app.call;

import kotlinx.coroutines.flow.MutableStateFlow;

// ---- Записывает в состояние, активна ли фронтальная камера ------------------

public final class FrontCameraUpdater implements Runnable {
        public final CallManager manager;
        public final boolean frontCamera;

        public FrontCameraUpdater(CallManager cm, boolean frontCamera) {
            this.manager = cm;
            this.frontCamera = frontCamera;
        }

        @Override
        public final void run() {
            CallManager cm = this.manager;
            MutableStateFlow stateFlow = cm.stateFlow;
            // Retries until compareAndSet succeeds, so a snapshot another writer stores between
            // getValue and the swap is re-read instead of overwritten.
            while (true) {
                Object value = stateFlow.getValue();
                // 15359 is 0x3BFF, in which only bit 0x400 is clear.
                CallSnapshot preserve = (CallSnapshot) value;
                // Маска 15359 сохраняет все поля, кроме frontCamera.
                if (stateFlow.compareAndSet(value, CallSnapshot.copy(preserve, null, false, false, false, false, false, this.frontCamera, 0, false, null, 15359))) return;
            }
        }
    }
