/*
 * Item content for a lazy message list. For each index it takes the matching entry from items and
 * draws either a message bubble or a separator. ItemKey entries become bubbles that also receive
 * the chat id and the peer read marker from highlight. PrefixedKey entries become separators that
 * carry their value.
 */
package app.auth2;

import java.util.List;

import app.chat.ui2.ChatScreens;
import app.chat.ChatInfo;
import app.chat.Message;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

public final class ListItemContent extends Lambda implements Function4 {
    public final List items;
    public final long chatId;
    /**
     * This may be null, in which case 0 is passed as the peer read marker.
     */
    public final ChatInfo highlight;

    public ListItemContent(List items, long chatId, ChatInfo chatInfo) {
        super(4);
        this.items = items;
        this.chatId = chatId;
        this.highlight = chatInfo;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        LazyItemScope lazyItemScope = (LazyItemScope) p1;
        int intValue = ((Number) p2).intValue();
        Composer composer = (Composer) p3;
        int intValue2 = ((Number) p4).intValue();
        // When the caller left the changed bits for the scope and the index unset, they are filled
        // in here, so the skip check below can rely on them.
        if ((intValue2 & 6) == 0) {
            intValue2 |= composer.changed(lazyItemScope) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.changed(intValue) ? 32 : 16;
        }
        if ((intValue2 & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The index must be within items, since List.get throws for an out-of-range index.
            KeyBase rowKey = (KeyBase) this.items.get(intValue);
            composer.startReplaceableGroup(-557587902);
            if (rowKey instanceof ItemKey) {
                // Each branch opens its own group key. When an index switches from bubble to
                // separator, its slots are replaced rather than reused with mismatched content.
                composer.startReplaceableGroup(-433627023);
                Message message = ((ItemKey) rowKey).message;
                ChatInfo chatInfo = this.highlight;
                ChatScreens.messageBubble(message, this.chatId, chatInfo != null ? chatInfo.peerRead : 0L, composer, 0);
                composer.endReplaceableGroup();
            } else if (rowKey instanceof PrefixedKey) {
                composer.startReplaceableGroup(-433624199);
                ChatScreens.separator(((PrefixedKey) rowKey).value, composer, 0);
                composer.endReplaceableGroup();
            } else {
                // Any other entry type throws NoWhenBranchMatchedException after closing its empty
                // group.
                composer.startReplaceableGroup(-433628703);
                composer.endReplaceableGroup();
                throw new NoWhenBranchMatchedException();
            }
            composer.endReplaceableGroup();
        }
        return Unit.INSTANCE;
    }
}
