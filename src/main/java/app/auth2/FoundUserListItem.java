package app.auth2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import app.chat.User;
import app.chat.ui.ChatComposables;
import java.util.List;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

/** Item content for the {@code itemsIndexed} list of found users. */
public final class FoundUserListItem extends Lambda implements Function4
{
    public final List items;
    public final Function1 onItemClick;

    public FoundUserListItem(List items, Function1 onItemClick)
    {
        super(4);
        this.items = items;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4)
    {
        LazyItemScope scope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // Bits 1–2 of changed describe the scope; when both are 0 the composer is asked, with 4
        // meaning changed and 2 unchanged.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Skip the item when neither scope nor index changed.
        if ((((changed & 0x30) == 0 ? dirty | (composer.changed(index) ? 32 : 16) : dirty) & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // index must be below items.size(), or get throws.
            User u = (User) this.items.get(index);
            // Each startReplaceGroup group is closed by one of the two endReplaceGroup calls below, so keep them paired.
            composer.startReplaceGroup(-1091904158);
            composer.startReplaceGroup(-173769551);
            Function1 fn = this.onItemClick;
            boolean ch1 = composer.changed(fn);
            boolean ch2 = composer.changed(u);
            Object rv = composer.rememberedValue();
            // The cached callback is kept unless onItemClick or the user changed, or the slot
            // holds Composer.Empty.
            if (ch1 | ch2 || rv == Composer.Companion.getEmpty()) {
                rv = new ReaderLoop(fn, u, 1);
                composer.updateRememberedValue(rv);
            }
            Function0 cb = (Function0)rv;
            composer.endReplaceGroup();
            ChatComposables.foundUserItem(u, cb, composer, 0);
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
   }
}
