/*
 * Re-runs ChatScreens.messageBubble with a captured Message and two long ids when Compose calls it
 * with a Composer. Both switch branches make the same call, so the mode changes nothing about the
 * result. Each call sets bit 0 on the captured changed flags and passes them through
 * updateChangedFlags.
 */
package app.auth2;

import app.chat.Message;
import app.chat.ui2.ChatScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class UserStatusContent implements Function2 {
    public final int $changed;
    public final long $fromId;
    public final long $otherId;
    public final Message $user;
    public final int mode;

    /**
     * fromId and otherId are forwarded to messageBubble in that order, after the Message.
     */
    public UserStatusContent(Message message, long fromId, long otherId, int changed, int mode) {
        this.mode = mode;
        this.$user = message;
        this.$fromId = fromId;
        this.$otherId = otherId;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ChatScreens.messageBubble(this.$user, this.$fromId, this.$otherId, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ChatScreens.messageBubble(this.$user, this.$fromId, this.$otherId, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
