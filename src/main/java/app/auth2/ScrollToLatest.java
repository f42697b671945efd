// SendTextAction's launch block: scrolls the chat (a reversed list) to its newest item.
package app.auth2;

import androidx.compose.foundation.lazy.LazyListState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ScrollToLatest implements Function2 {
    public final LazyListState listState;

    public ScrollToLatest(LazyListState listState, Continuation completion) {
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return this.listState.animateScrollToItem(0, 0, (Continuation) completion);
    }
}
