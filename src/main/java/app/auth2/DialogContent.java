/*
 * Re-invokes one of three composables with captured arguments, chosen by mode:
 * ChatScreens.contactActions, ChatComposables.chatListScreen or UiComponents.SectionHeader. The
 * three Object fields hold whatever the chosen composable needs. Each branch sets bit 0 of the
 * captured changed flags and passes them through updateChangedFlags before calling.
 */
package app.auth2;

import app.chat.User;
import app.chat.ui.ChatComposables;
import app.chat.ui2.ChatScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * The captured objects are cast per mode. Mode 0 expects a User and two Function0s. Mode 1 expects
 * a LazyListState, a Function0 and a Function1. Other modes expect a String, an Integer and a Modifier. A
 * mismatch throws ClassCastException inside invoke.
 */
public final class DialogContent implements Function2 {
    public final int mode;
    public final Object $first;
    public final Object $second;
    public final Object $third;
    public final int $changed;

    public DialogContent(Object first, Object second, Object third, int changed, int mode) {
        this.mode = mode;
        this.$first = first;
        this.$second = second;
        this.$third = third;
        this.$changed = changed;
    }

    /**
     * Builds a mode 1 instance. function1 goes into $third and function0 into $second, which is
     * where the mode 1 branch reads them back. The general constructor must use that same
     * placement for mode 1.
     */
    public DialogContent(LazyListState chatListState, Function1 function1, Function0 function0, int i) {
        this.mode = 1;
        this.$first = chatListState;
        this.$third = function1;
        this.$second = function0;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.mode) {
            case 0:
                ((Number) obj2).intValue();
                User user = (User) this.$first;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ChatScreens.contactActions(user, (Function0) this.$second, (Function0) this.$third, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ChatComposables.chatListScreen((LazyListState) this.$first, (Function1) this.$third, (Function0) this.$second, composer, updateChangedFlags2);
                // Mode 1 breaks instead of returning but reaches the same Unit.INSTANCE below.
                break;
            default:
                ((Number) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // $second is cast to Integer, so a null value passes the cast and is handed on as
                // null.
                UiComponents.SectionHeader((String) this.$first, (Integer) this.$second, (Modifier) this.$third, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
