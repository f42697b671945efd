/*
 * Replays one UiComponents.Tag call with three captured arguments plus the two flag ints when
 * invoked with a Composer and an Integer. The Integer is read and ignored.
 */
package app.auth2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Re-invokes UiComponents.Tag with the captured text, long color, modifier and $default.
 */
public final class ComposeTextBlock implements Function2 {
    public final String text;
    public final long color;
    public final Modifier modifier;
    public final int $changed;
    /**
     * Handed to Tag unchanged as its defaults mask.
     */
    public final int $default;

    public ComposeTextBlock(String text, long color, Modifier modifier, int changed, int defaults) {
        this.text = text;
        this.color = color;
        this.modifier = modifier;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A stored changed of 2 becomes 3 here, because bit 0 is forced on before
        // updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        Modifier modifier = this.modifier;
        UiComponents.Tag(this.text, this.color, modifier, composer, updateChangedFlags, this.$default);
        return Unit.INSTANCE;
    }
}
