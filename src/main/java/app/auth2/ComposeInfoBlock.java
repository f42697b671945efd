/*
 * Stores seven constructor values in final fields and forwards them in the same order on every
 * invoke. The Integer argument is unboxed and discarded, and only the changed mask is adjusted.
 */
package app.auth2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Re-invokes UiComponents.GlitchText with the captured string, TextStyle, long color, Modifier and
 * animated flag.
 */
public final class ComposeInfoBlock implements Function2 {
    public final int $changed;
    /**
     * Handed to GlitchText unchanged as its defaults mask.
     */
    public final int $default;
    public final Modifier modifier;
    public final long color;
    public final boolean animated;
    public final String text;
    public final TextStyle style;

    public ComposeInfoBlock(String text, TextStyle style, long color, Modifier modifier, boolean animated, int changed, int defaults) {
        this.text = text;
        this.style = style;
        this.color = color;
        this.modifier = modifier;
        this.animated = animated;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the stored mask before conversion. For example, a stored 6 becomes 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        UiComponents.GlitchText(this.text, this.style, this.color, this.modifier, this.animated, composer, updateChangedFlags, this.$default);
        return Unit.INSTANCE;
    }
}
