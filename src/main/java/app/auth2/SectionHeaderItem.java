/*
 * Draws a LazyColumn section header, chosen by kind, whose count is the size of the shared list.
 * Kind 0 gives the search header, and any other kind the friends-and-chats header.
 */
package app.auth2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class SectionHeaderItem implements Function3 {
    public final int kind;
    public final List items;
    public SectionHeaderItem(int kind, List items) { this.kind = kind; this.items = items; }
    @Override public final Object invoke(Object p, Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                this.searchHeader((LazyItemScope) p, (Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            default:
                this.friendsHeader((LazyItemScope) p, (Composer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
        }
    }
    void searchHeader(LazyItemScope p, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(p, "$this$item");
        // When the change flags show no change and the composer can skip, the header is not
        // redrawn.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The count is read from the list at composition time. A list changed without
            // recomposition shows the old count until the next redraw.
            UiComponents.SectionHeader("Поиск", this.items.size(), null, composer, 6);
        }
    }
    void friendsHeader(LazyItemScope p, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(p, "$this$item");
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Same as the search header apart from the title. An empty list shows a count of zero.
            UiComponents.SectionHeader("Друзья и чаты", this.items.size(), null, composer, 6);
        }
    }
}
