/*
 * Holds a composable call's arguments so the runtime can run it again. invoke receives the
 * Composer and an Int, discards the Int, and reruns the button with the stored values and masks.
 * Every field is final, so each rerun sees exactly the values given at construction.
 */
package app.auth2;

import androidx.compose.ui.Modifier;
import app.compose.PackedColor;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Re-invokes UiComponents.AccentButton with the eleven captured values, in the constructor's
 * parameter order.
 */
public final class AccentButtonRestart implements Function2 {
    /**
     * This is the caller's change mask. invoke derives a fresh mask from it on each run.
     */
    public final int $changed;
    /**
     * This default mask goes through unchanged on every rerun.
     */
    public final int $default;
    public final boolean dense;
    public final PackedColor borderColor;
    public final String text;
    public final boolean isSelected;
    public final Modifier modifier;
    public final Function3 icon;
    public final Function0 onClick;
    public final long accentColor;
    public final boolean enabled;

    /**
     * The two masks come last, after the nine button arguments, in the order invoke passes them
     * on.
     */
    public AccentButtonRestart(String text, Function0 onClick, Modifier modifier, long accentColor, boolean isSelected, boolean enabled, PackedColor borderColor, boolean dense, Function3 icon, int changed, int defaults) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.accentColor = accentColor;
        this.isSelected = isSelected;
        this.enabled = enabled;
        this.borderColor = borderColor;
        this.dense = dense;
        this.icon = icon;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is read but not used, and only the Composer is forwarded.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // $changed always gets its low bit set. $default goes through as the last argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        // icon is passed on without being invoked here.
        UiComponents.AccentButton(this.text, this.onClick, this.modifier, this.accentColor, this.isSelected, this.enabled, this.borderColor, this.dense, this.icon, composer, updateChangedFlags, this.$default);
        return Unit.INSTANCE;
    }
}
