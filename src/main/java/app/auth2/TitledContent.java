/*
 * Re-runs ChatScreens.actionBanner with ten captured values when Compose calls it with a Composer.
 * The strings, the two Function0 callbacks, the two packed color longs and the Modifier pass
 * through unchanged. $changed gets bit 0 set and goes through updateChangedFlags, while
 * $changedFlags is passed as the final argument as it is. There is no mode, so every call makes
 * the same banner call.
 */
package app.auth2;

import app.chat.ui2.ChatScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TitledContent implements Function2 {
    public final String $title;
    public final Function0 $leadingIcon;
    public final Function0 $trailingIcon;
    public final Modifier $style;
    public final long $containerColor;
    public final long $contentColor;
    public final String $hint;
    public final String $subtitle;
    public final int $changed;
    public final int $changedFlags;

    /**
     * Parameter order is title, subtitle, leadingIcon, hint, trailingIcon, containerColor,
     * contentColor, style, changed, changedFlags. actionBanner receives the values in that same
     * order.
     */
    public TitledContent(String title, String subtitle, Function0 leadingIcon, String hint, Function0 trailingIcon, long containerColor, long contentColor, Modifier style, int changed, int changedFlags) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$leadingIcon = leadingIcon;
        this.$hint = hint;
        this.$trailingIcon = trailingIcon;
        this.$containerColor = containerColor;
        this.$contentColor = contentColor;
        this.$style = style;
        this.$changed = changed;
        this.$changedFlags = changedFlags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Copies the fields to locals first; the call below uses them in constructor order rather
        // than field order.
        final String $title = this.$title;
        final String $subtitle = this.$subtitle;
        final Function0 $leadingIcon = this.$leadingIcon;
        final String $hint = this.$hint;
        final Function0 $trailingIcon = this.$trailingIcon;
        final long $containerColor = this.$containerColor;
        final long $contentColor = this.$contentColor;
        final Modifier $style = this.$style;
        final int $changedFlags = this.$changedFlags;
        final Composer composer = (Composer) o;
        ((Number)o2).intValue();
        // Example: a $changed of 48 becomes 49 before updateChangedFlags, and $changedFlags is
        // left as it is.
        ChatScreens.actionBanner($title, $subtitle, $leadingIcon, $hint, $trailingIcon, $containerColor, $contentColor, $style, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1), $changedFlags);
        return Unit.INSTANCE;
    }
}
