/*
 * Composes one chat row of a lazy list for the given index. It takes the User at that index and
 * uses its id to look up a shown-until time and a ChatInfo in two state maps. It passes them, with
 * startTime and a remembered click callback, to ChatComposables.chatItem.
 */
package app.auth2;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import android.os.SystemClock;
import app.chat.ChatInfo;
import app.chat.User;
import app.chat.ui.ChatComposables;
import java.util.List;
import java.util.Map;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

/** Item content for the {@code items} list of chats. */
public final class TimedItemContent extends Lambda implements Function4
{
    public final List items;
    /**
     * Holds a Map from user id to ChatInfo, read on each composition of an item.
     */
    public final MutableState itemStates;
    public final Function1 onItemClick;
    /**
     * Holds a Map from user id to a Long time compared with SystemClock.elapsedRealtime().
     */
    public final MutableState lastShownTimes;
    public final long startTime;

    public TimedItemContent(
        List items,
        long startTime,
        Function1 onItemClick,
        MutableState lastShownTimes,
        MutableState itemStates)
    {
        super(4);
        this.items = items;
        this.startTime = startTime;
        this.onItemClick = onItemClick;
        this.lastShownTimes = lastShownTimes;
        this.itemStates = itemStates;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4)
    {
        LazyItemScope scope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // If the caller set neither bit of mask 6, composer.changed(scope) decides the flag: 4 for
        // changed, 2 for the same.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Skip the item when neither scope nor index changed.
        if ((((changed & 0x30) == 0 ? dirty | (composer.changed(index) ? 32 : 16) : dirty) & 0x93) == 146 && composer.getSkipping()) {
            // For example, changed 128 with scope and index unchanged gives 130, then 146, and 146
            // & 0x93 is 146, so the item is skipped.
            composer.skipToGroupEnd();
        } else {
            User u = (User) this.items.get(index);
            // Closed by the endReplaceGroup at 558, with the inner group at 546 and 556 nested
            // inside it.
            composer.startReplaceGroup(-1089758803);
            Long shownUntil = (Long) ((Map) this.lastShownTimes.getValue()).get(u.id);
            // A missing entry counts as 0 and makes active false. For example, a stored 5000
            // against a clock of 4000 gives true.
            boolean active = (shownUntil != null ? shownUntil.longValue() : 0L) > SystemClock.elapsedRealtime();
            // Null when the map has no entry for this id, and it is passed on as null.
            ChatInfo chatInfo = (ChatInfo) ((Map) this.itemStates.getValue()).get(u.id);
            composer.startReplaceGroup(-173696719);
            Function1 fn = this.onItemClick;
            boolean ch1 = composer.changed(fn);
            boolean ch2 = composer.changed(u);
            Object rv = composer.rememberedValue();
            // The callback is rebuilt only when onItemClick or the user changed, or the slot is
            // empty.
            if (ch1 | ch2 || rv == Composer.Companion.getEmpty()) {
                rv = new ReaderLoop(fn, u, 0);
                composer.updateRememberedValue(rv);
            }
            Function0 cb = (Function0)rv;
            composer.endReplaceGroup();
            ChatComposables.chatItem(u, chatInfo, this.startTime, active, cb, composer, 0);
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
   }
}
