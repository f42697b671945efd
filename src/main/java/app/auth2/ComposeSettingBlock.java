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
public final class ComposeSettingBlock implements Function2 {
    public final int $changed;
    public final int $default;
    public final boolean active;
    public final PackedColor colorScheme;
    public final String contentDescription;
    public final boolean enabled;
    public final Modifier modifier;
    public final Function3 modifierProvider;
    public final Function0 onClick;
    public final long size;
    public final boolean tint;

    public ComposeSettingBlock(String str, Function0 function0, Modifier modifier, long j, boolean z, boolean z2, PackedColor colorPalette, boolean z3, Function3 function3, int i, int i2) {
        this.contentDescription = str;
        this.onClick = function0;
        this.modifier = modifier;
        this.size = j;
        this.enabled = z;
        this.tint = z2;
        this.colorScheme = colorPalette;
        this.active = z3;
        this.modifierProvider = function3;
        this.$changed = i;
        this.$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // $changed always gets its low bit set. $default goes through as the last argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        // modifierProvider is passed on without being invoked here.
        UiComponents.AccentButton(this.contentDescription, this.onClick, this.modifier, this.size, this.enabled, this.tint, this.colorScheme, this.active, this.modifierProvider, composer, updateChangedFlags, this.$default);
        return Unit.INSTANCE;
    }
}
