/*
 * Captures the arguments of one CallScreenKt.ActionButton call and replays them each time it is
 * invoked with a Composer and an Integer. It has no defaults mask, so every ActionButton parameter
 * is passed explicitly from the fields.
 */
package app.auth2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeIconBlock implements Function2 {
    public final int $changed;
    /**
     * A color held as a raw long.
     */
    public final long background;
    public final ImageVector icon;
    public final String label;
    public final Function0 onClick;
    public final float size;

    public ComposeIconBlock(ImageVector icon, String label, long background, float size, Function0 onClick, int changed) {
        this.icon = icon;
        this.label = label;
        this.background = background;
        this.size = size;
        this.onClick = onClick;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the changed mask is altered: bit 0 is set, so a stored 0 reaches updateChangedFlags
        // as 1.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        CallScreenKt.ActionButton(this.icon, this.label, this.background, this.size, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
