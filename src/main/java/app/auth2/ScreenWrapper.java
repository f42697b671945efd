/*
 * Composable callback that picks one of three composables by mode: 0 and 1 show
 * ChatComposables.permissionWarning, 2 and 3 show callStatusBanner, and any other value shows
 * AuthScreenKt.AuthForm. The incoming change flags are ignored. The stored key, with its lowest
 * bit set, goes through updateChangedFlags instead.
 */
package app.auth2;

import app.auth.AuthScreenKt;
import app.chat.ui.ChatComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenWrapper implements Function2 {
    public final int mode;
    public final int key;

    /**
     * Mind the argument order: key comes first and mode second.
     */
    public ScreenWrapper(int key, int mode) {
        this.mode = mode;
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.key | 1);
        switch (mode) {
            case 0:
            case 1:
                ChatComposables.permissionWarning(composer, updatedFlags);
                break;
            case 2:
            case 3:
                ChatComposables.callStatusBanner(composer, updatedFlags);
                break;
            default:
                AuthScreenKt.AuthForm(composer, updatedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
