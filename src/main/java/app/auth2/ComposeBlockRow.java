package app.auth2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.chat.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Re-invokes UiComponents.UserAvatar with the arguments captured at construction. The Integer second
 * argument is unboxed but never used.
 */
public final class ComposeBlockRow implements Function2 {
    public final int $changed;
    public final int $default;
    public final Modifier modifier;
    public final float size;
    public final boolean isFriend;
    public final String label;
    public final boolean isOnline;
    public final User user;

    public ComposeBlockRow(User user, float size, Modifier modifier, boolean isOnline, String label, boolean isFriend, int changed, int defaults) {
        this.user = user;
        this.size = size;
        this.modifier = modifier;
        this.isOnline = isOnline;
        this.label = label;
        this.isFriend = isFriend;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit is always set on $changed before it reaches updateChangedFlags. $default goes through
        // unchanged as the last argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        User user = this.user;
        float size = this.size;
        Modifier modifier = this.modifier;
        boolean isOnline = this.isOnline;
        String label = this.label;
        boolean isFriend = this.isFriend;
        int defaults = this.$default;
        // Argument order must match UserAvatar's parameters: the User held in user comes
        // first, then size.
        UiComponents.UserAvatar(user, size, modifier, isOnline, label, isFriend, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
