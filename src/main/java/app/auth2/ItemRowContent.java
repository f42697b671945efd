/*
 * Re-runs a user row composable with a captured User, click callback and changed flags when
 * Compose calls it with a Composer. Mode 0 calls ChatScreens.safetyNumberInfo and any other mode
 * calls ChatComposables.foundUserItem. Both receive the flags with bit 0 set and passed through
 * updateChangedFlags.
 */
package app.auth2;

import app.chat.User;
import app.chat.ui.ChatComposables;
import app.chat.ui2.ChatScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ItemRowContent implements Function2 {
    public final int mode;
    public final User $item;
    public final Function0 $onClick;
    public final int $changed;

    public ItemRowContent(User item, Function0 onClick, int changed, int mode) {
        this.mode = mode;
        this.$item = item;
        this.$onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches pass the same onClick, so only the mode decides which composable handles
        // it.
        Function0 function0 = this.$onClick;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.mode) {
            case 0:
                User user = this.$item;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ChatScreens.safetyNumberInfo(user, function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                User user2 = this.$item;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ChatComposables.foundUserItem(user2, function0, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
