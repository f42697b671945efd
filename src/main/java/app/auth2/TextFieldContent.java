/*
 * Re-runs a single-text composable with captured text and changed flags when Compose calls it with
 * a Composer and a Number whose value is ignored. Each call sets bit 0 on the captured flags and
 * passes the result through updateChangedFlags first.
 */
package app.auth2;

import app.chat.ui2.ChatScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Mode 0 re-invokes ChatScreens.sectionHeader and any other mode re-invokes UiComponents.CapsLabel,
 * each with the captured text. Constructor order is text, changed, mode.
 */
public final class TextFieldContent implements Function2 {
    public final int $changed;
    public final String $text;
    public final int mode;

    public TextFieldContent(String text, int changed, int mode) {
        this.mode = mode;
        this.$text = text;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Example: a captured $changed of 0 becomes 1 before updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ChatScreens.sectionHeader(this.$text, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                UiComponents.CapsLabel(this.$text, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
