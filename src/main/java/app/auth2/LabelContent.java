/*
 * Composable label content whose source depends on mode. Mode 0 reads an int state to choose
 * between two fixed captions, mode 1 shows a given string, and any other mode calls a given
 * row-scoped composable. Modes 0 and 1 draw through UiComponents.CapsLabel.
 */
package app.auth2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.Composer;

public final class LabelContent implements Function2 {
    public final int mode;
    /**
     * This is a MutableIntState in mode 0, a String in mode 1 and a Function3 otherwise. A
     * mismatch fails with ClassCastException at the cast.
     */
    public final Object labelSource;

    public LabelContent(int mode, Object labelSource) {
        this.mode = mode;
        this.labelSource = labelSource;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Only the value 1 selects the longer caption. Any other value, such as 0 or
                    // 2, selects the short one.
                    UiComponents.CapsLabel(((MutableIntState) this.labelSource).getIntValue() == 1 ? "Логин (ник)" : "Логин", composer, 0);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    UiComponents.CapsLabel((String) this.labelSource, composer2, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // The wrapped composable gets RowScopeInstance as its scope even though no Row
                    // is emitted here.
                    Integer integer = 0;
                    ((Function3) this.labelSource).invoke(RowScopeInstance.INSTANCE, composer3, integer);
                }
                return Unit.INSTANCE;
        }
    }
}
