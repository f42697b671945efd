package app.auth2

import list.StatusListState
import list.StatusSnapshot
import priority.MutationPriority
import runtime.AuthState
import scroll.ScrollToItemBlock

internal suspend fun statusNoticeJob(label: String?, listState: StatusListState) {
    // A null label means no scroll at all.
    if (label != null) {
        // Scroll back to item 0 only while the tracked state is at most 2.
        if ((listState.session.state as AuthState).value() <= 2) {
            // The casts throw if the state holders hold other types.
            val snapshot = listState.snapshotState.value as StatusSnapshot
            val v = listState.scroller
            // Scrolls to index 0 through the scroller's runner at Default priority.
            v.runner.run(MutationPriority.Default, ScrollToItemBlock(snapshot.metrics, v, 0, null))
        }
    }
}
