/*
 * Re-runs ChatScreens.callStatusIcon with a captured Message and boolean when Compose calls it
 * with a Composer. It sets bit 0 of the captured changed flags and passes them through
 * updateChangedFlags. The Number argument is unboxed only to require its type.
 */
package app.auth2;

import app.chat.Message;
import app.chat.ui2.ChatScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class UserEnabledContent implements Function2 {
    public final int $changed;
    public final boolean $enabled;
    public final Message $user;

    /**
     * Takes the Message, then the boolean, then the changed flags.
     */
    public UserEnabledContent(Message user, boolean z, int i) {
        this.$user = user;
        this.$enabled = z;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Message user = this.$user;
        boolean z = this.$enabled;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        ChatScreens.callStatusIcon(user, z, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
