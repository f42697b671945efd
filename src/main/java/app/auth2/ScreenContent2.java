package app.auth2;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.chat.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Two content lambdas sharing one MutableState, selected by kind. Id 0 renders the state's
 * User; any other id renders a button.
 */
public final class ScreenContent2 implements Function2 {
    public final int kind;
    public final MutableState state;

    public ScreenContent2(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Skips only when the low two flag bits equal 2 and the composer allows skipping;
                // otherwise it draws.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The User is read from the state on each composition. The numbers are fixed
                    // arguments, not derived here.
                    UiComponents.UserAvatar((User) this.state.getValue(), 36, null, false, null, false, composer, 48, 60);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // This group key must stay paired with the endReplaceableGroup below.
                    composer2.startReplaceableGroup(-563955860);
                    Object objRememberedValue = composer2.rememberedValue();
                    // FlagSetter2 is built only when the remembered slot equals Composer.Empty and is
                    // then stored. Recompositions therefore reuse the one instance bound to this
                    // state.
                    if (objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new FlagSetter2(this.state, 17);
                        composer2.updateRememberedValue(objRememberedValue);
                    }
                    Function0 function0 = (Function0) objRememberedValue;
                    composer2.endReplaceableGroup();
                    ButtonKt.TextButton(function0, null, false, null, null, null, null, null, null, (Function3) ButtonLambdaCache.Lambda4, composer2, 805306374, 510);
                }
                return Unit.INSTANCE;
        }
    }
}
