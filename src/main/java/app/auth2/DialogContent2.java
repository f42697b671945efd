/*
 * Composable callback that takes a Composer and change flags and re-runs one of two settings
 * composables with captured arguments. Which constructor was used sets kind: the SetupState one
 * selects ChatComposables.notificationSettings, and the VideoPreset one selects
 * SettingsScreen.showLabeledValue. invoke ignores the incoming flags. It passes the stored flags,
 * with the lowest bit set, through updateChangedFlags instead.
 */
package app.auth2;

import app.auth.SettingsScreen;
import app.call.VideoPreset;
import app.chat.ui.ChatComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DialogContent2 implements Function2 {
    public final int kind;
    /**
     * Holds either a SetupState or a VideoPreset; invoke casts it according to kind, so the two
     * must match.
     */
    public final Object target;
    public final boolean enabled;
    public final Function0 onAction;
    public final int flags;

    public DialogContent2(VideoPreset preset, boolean enabled, Function0 onAction, int flags) {
        this.kind = 1;
        this.target = preset;
        this.enabled = enabled;
        this.onAction = onAction;
        this.flags = flags;
    }

    public DialogContent2(SetupState state, Function0 onAction, boolean enabled, int flags) {
        this.kind = 0;
        this.target = state;
        this.onAction = onAction;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        switch (kind) {
            case 0:
                // The two targets take arguments in a different order: here onAction comes before
                // enabled.
                ChatComposables.notificationSettings((SetupState) this.target, this.onAction, this.enabled, composer, updatedFlags);
                break;
            default:
                SettingsScreen.showLabeledValue((VideoPreset) this.target, this.enabled, this.onAction, composer, updatedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
