// Call work posted to CallManager's handler: kind 4 runs a peer-observer event, kind 5 keeps a stats line.
package app.tasks;

import app.call.CallManager;
import app.call.CallPeerObserver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class StatusUpdateRunnable implements Runnable {
    public final CallManager manager;
    public final Object first;
    public final Object second;
    public final int kind;

    public StatusUpdateRunnable(CallManager manager, Object first, Object second, int kind) {
        this.manager = manager;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CallManager manager = this.manager;
        if (this.kind == 4) {
            // An event of an earlier call's connection is dropped.
            if (((CallPeerObserver) this.first).callId.equals(manager.stateFlow.getValue().callId)) {
                ((Function0) this.second).invoke();
            }
            return;
        }
        // The latest line is kept for the journal; it is logged only when it changes.
        String text = (String) this.first;
        manager.setLastStats(text);
        Ref.ObjectRef last = (Ref.ObjectRef) this.second;
        if (!text.equals(last.element)) {
            last.element = text;
            manager.log("статистика: " + text);
        }
    }
}
