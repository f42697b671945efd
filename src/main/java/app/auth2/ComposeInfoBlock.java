package app.auth2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Re-invokes UiComponents.GlitchText with the captured string, TextStyle, long color, Modifier and
 * enabled flag. Go by the types: borderColor holds the Modifier.
 */
public final class ComposeInfoBlock implements Function2 {
    public final int $changed;
    public final int $default;
    public final Modifier borderColor;
    public final long color;
    public final boolean enabled;
    public final String selectedModel;
    public final TextStyle supportedModes;

    public ComposeInfoBlock(String str, TextStyle textStyle, long j, Modifier modifier, boolean z, int i, int i2) {
        this.selectedModel = str;
        this.supportedModes = textStyle;
        this.color = j;
        this.borderColor = modifier;
        this.enabled = z;
        this.$changed = i;
        this.$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit is always set on $changed. $default goes as the last argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        UiComponents.GlitchText(this.selectedModel, this.supportedModes, this.color, this.borderColor, this.enabled, composer, updateChangedFlags, this.$default);
        return Unit.INSTANCE;
    }
}
