package app.auth2

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun statusNoticeJob(label: String?, listState: LazyListState) {
    // A null label means no scroll at all.
    if (label != null) {
        // Scroll back to item 0 only while the tracked state is at most 2.
        if (listState.firstVisibleItemIndex <= 2) {
            // Scrolls to index 0 through the scroller's runner at Default priority.
            listState.scrollToItem(0)
        }
    }
}
