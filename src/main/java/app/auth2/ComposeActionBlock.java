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
 * Serves two calls, selected by $r8$classId. Id 0 comes from the ImageVector constructor and calls
 * CallScreenKt.ToggleButton. Id 1 calls AuthScreenKt.AuthTab.
 */
public final class ComposeActionBlock implements Function2 {
    public final int $r8$classId;
    public final String backgroundText;
    public final boolean borderWidth;
    public final int textSecondary;
    /**
     * Holds an ImageVector when $r8$classId is 0 and a Modifier when it is 1. invoke casts by that
     * id, so pairing the wrong constructor with a value throws ClassCastException.
     */
    public final Object textPrimary;
    public final Function0 visible;

    public ComposeActionBlock(int i, Function0 function0, Modifier modifier, String str, boolean z) {
        this.$r8$classId = 1;
        this.backgroundText = str;
        this.borderWidth = z;
        this.textPrimary = modifier;
        this.visible = function0;
        this.textSecondary = i;
    }

    /**
     * This constructor takes the int last; the other one takes it first.
     */
    public ComposeActionBlock(ImageVector imageVector, String str, boolean z, Function0 function0, int i) {
        this.$r8$classId = 0;
        this.textPrimary = imageVector;
        this.backgroundText = str;
        this.borderWidth = z;
        this.visible = function0;
        this.textSecondary = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.textSecondary | 1);
                CallScreenKt.ToggleButton((ImageVector) this.textPrimary, this.backgroundText, this.borderWidth, this.visible, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Any id other than 0 lands here, and only the first constructor sets 1.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.textSecondary | 1);
                String str = this.backgroundText;
                Modifier modifier = (Modifier) this.textPrimary;
                Function0 function0 = this.visible;
                AuthScreenKt.AuthTab(str, this.borderWidth, modifier, function0, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
