/*
 * Composable lambda that calls back into SettingsScreen with the captured content and flags. Mode
 * 0 reaches showSettingsScreen and any other mode reaches showPasswordItem. The composer comes
 * from the first argument.
 */
package app.auth2;

import app.auth.SettingsScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BoundaryContent implements Function2 {
    public final int flags;
    public final int mode;
    public final Function0 content;

    public BoundaryContent(Function0 content, int flags, int mode) {
        this.mode = mode;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Modes other than 0 and 1 fall to the default branch, which does exactly what mode 1
        // does.
        int i = this.mode;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (i) {
            case 0:
                SettingsScreen.showSettingsScreen(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                SettingsScreen.showPasswordItem(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                SettingsScreen.showPasswordItem(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
