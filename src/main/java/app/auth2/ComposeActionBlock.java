/*
 * Wraps a pending call to one of two composables as a Function2 of Composer and Integer, so the
 * call can be repeated with the values captured now. The constructor used fixes kind. invoke
 * branches on kind, casts the shared iconOrModifier slot to the type that branch needs, and
 * forwards the stored changed mask with bit 0 set.
 */
package app.auth2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.auth.AuthScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Serves two calls, selected by kind. Id 0 comes from the ImageVector constructor and calls
 * CallScreenKt.ToggleButton. Id 1 calls AuthScreenKt.AuthTab.
 */
public final class ComposeActionBlock implements Function2 {
    public final int kind;
    public final String label;
    public final boolean selected;
    public final int changed;
    /**
     * Holds an ImageVector when kind is 0 and a Modifier when it is 1. invoke casts by that
     * id, so pairing the wrong constructor with a value throws ClassCastException.
     */
    public final Object iconOrModifier;
    public final Function0 onClick;

    /**
     * Builds the kind 1 variant. Its parameter order differs from the other constructor, so calls
     * are told apart by the Modifier versus ImageVector argument, not by position.
     */
    public ComposeActionBlock(int changed, Function0 onClick, Modifier modifier, String label, boolean selected) {
        this.kind = 1;
        this.label = label;
        this.selected = selected;
        this.iconOrModifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    public ComposeActionBlock(ImageVector icon, String label, boolean selected, Function0 onClick, int changed) {
        this.kind = 0;
        this.iconOrModifier = icon;
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the constructors set kind, to 0 or 1, so the default branch handles kind 1.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 of the stored mask is forced on, and Compose reads that bit as a forced
                // recomposition. A stored 0 reaches updateChangedFlags as 1.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CallScreenKt.ToggleButton((ImageVector) this.iconOrModifier, this.label, this.selected, this.onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String label = this.label;
                Modifier modifier = (Modifier) this.iconOrModifier;
                Function0 onClick = this.onClick;
                // AuthTab takes the label and selected flag before the modifier, so this argument
                // order differs from the field order and from the ToggleButton call.
                AuthScreenKt.AuthTab(label, this.selected, modifier, onClick, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
