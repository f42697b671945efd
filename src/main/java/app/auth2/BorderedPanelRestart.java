/*
 * Replays one call of UiComponents.BorderedPanel: the constructor stores the modifier, the two
 * long values, the Shape, the ComposableLambda and two flag words, and invoke calls BorderedPanel
 * with those same values on whatever Composer it is handed.
 */
package app.auth2;

import androidx.compose.ui.graphics.Shape;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class BorderedPanelRestart implements Function2 {
    public final Modifier modifier;
    public final long startMs;
    public final long endMs;
    public final Shape typography;
    public final ComposableLambda shape;
    public final int flags;
    public final int extraFlags;
    public BorderedPanelRestart(Modifier p, long p1, long p2, Shape p3, ComposableLambda p4, int p5, int p6) {
        this.modifier = p;
        this.startMs = p1;
        this.endMs = p2;
        this.typography = p3;
        this.shape = p4;
        this.flags = p5;
        this.extraFlags = p6;
    }
    /**
     * The incoming change argument is ignored. The stored flags with the low bit forced on are
     * passed on, with extraFlags unchanged.
     */
    @Override public final Object invoke(Object p, Object p1) {
        Composer composer = (Composer) p;
        ((Number) p1).intValue();
        // Bit 0 of a Compose changed word forces the call, so BorderedPanel recomposes even when
        // every stored argument equals the last one it saw.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int extraFlags = this.extraFlags;
        UiComponents.BorderedPanel(this.modifier, this.startMs, this.endMs, this.typography, this.shape, composer, changedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
