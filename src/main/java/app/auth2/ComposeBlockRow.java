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
    public final float contentAlignment;
    public final boolean isChecked;
    public final String header;
    public final boolean isForDelayedTransition;
    public final User updateState;

    public ComposeBlockRow(User user, float f, Modifier modifier, boolean z, String str, boolean z2, int i, int i2) {
        this.updateState = user;
        this.contentAlignment = f;
        this.modifier = modifier;
        this.isForDelayedTransition = z;
        this.header = str;
        this.isChecked = z2;
        this.$changed = i;
        this.$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit is always set on $changed before it reaches updateChangedFlags. $default goes through
        // unchanged as the last argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        User user = this.updateState;
        float f = this.contentAlignment;
        Modifier modifier = this.modifier;
        boolean z = this.isForDelayedTransition;
        String str = this.header;
        boolean z2 = this.isChecked;
        int i = this.$default;
        // Argument order must match userItem's parameters: the User held in updateState comes
        // first, then contentAlignment.
        UiComponents.UserAvatar(user, f, modifier, z, str, z2, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
