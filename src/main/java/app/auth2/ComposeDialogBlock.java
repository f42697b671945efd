/*
 * Holds every argument of one AppHeader call so it can be replayed as a Function2 of Composer and
 * Integer. invoke forwards all captured values unchanged except the changed mask, and ignores the
 * Integer it receives.
 */
package app.auth2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Re-invokes UiComponents.AppHeader with the captured values. Order: title, subtitle,
 * subtitleColor, navigationIcon, titleIcon, the glitchTitle flag, onTitleClick,
 * then actions.
 */
public final class ComposeDialogBlock implements Function2 {
    public final int $changed;
    /**
     * Passed through untouched as AppHeader's defaults mask, so its bits decide which trailing
     * parameters fall back to their defaults.
     */
    public final int $default;
    /**
     * A color held as a raw long, the unboxed form Compose colors take.
     */
    public final long subtitleColor;
    public final Function2 navigationIcon;
    public final boolean glitchTitle;
    public final Function2 titleIcon;
    public final String subtitle;
    public final Function0 onTitleClick;
    public final Function3 actions;
    public final String title;

    public ComposeDialogBlock(String title, String subtitle, long subtitleColor, Function2 navigationIcon, Function2 titleIcon, boolean glitchTitle, Function0 onTitleClick, Function3 actions, int changed, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.subtitleColor = subtitleColor;
        this.navigationIcon = navigationIcon;
        this.titleIcon = titleIcon;
        this.glitchTitle = glitchTitle;
        this.onTitleClick = onTitleClick;
        this.actions = actions;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only bit 0 is added before updateChangedFlags. For example, a stored 4 becomes 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        UiComponents.AppHeader(this.title, this.subtitle, this.subtitleColor, this.navigationIcon, this.titleIcon, this.glitchTitle, this.onTitleClick, this.actions, composer, updateChangedFlags, this.$default);
        return Unit.INSTANCE;
    }
}
