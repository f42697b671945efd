/*
 * Re-runs one of two text-input composables with captured arguments when Compose calls it with a
 * Composer and an ignored Number. Mode 0 calls ChatScreens.messageInputBar and any other mode
 * calls ChatComposables.searchBar. Both receive the captured hint, leadingIcon (a Function1) and
 * trailingIcon (a Function0).
 */
package app.auth2;

import app.chat.ui.ChatComposables;
import app.chat.ui2.ChatScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentWrapper implements Function2 {
    public final int mode;
    public final String $hint;
    public final Function1 $leadingIcon;
    public final Function0 $trailingIcon;
    /**
     * Holds the flags value from the original call. Before each re-call, invoke sets bit 0 on it
     * and passes it through updateChangedFlags.
     */
    public final int $changed;

    public ContentWrapper(String hint, Function1 leadingIcon, Function0 trailingIcon, int changed, int mode) {
        this.mode = mode;
        this.$hint = hint;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Function0 function0 = this.$trailingIcon;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.mode) {
            case 0:
                Function1 function02 = this.$leadingIcon;
                // Example: a captured $changed of 6 becomes 7 (0b111) before updateChangedFlags
                // adjusts it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ChatScreens.messageInputBar(this.$hint, function02, function0, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Function1 function03 = this.$leadingIcon;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ChatComposables.searchBar(this.$hint, function03, function0, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
