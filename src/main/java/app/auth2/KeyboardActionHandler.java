/*
 * Keyboard-action callback for a password-change form. When the keyboard action fires, it checks
 * that a receiver scope was given, then hands the captured states, scope and App to
 * SettingsScreen.validatePasswordChange. The same state objects are passed on every invocation, so
 * validation sees the current field contents.
 */
package app.auth2;

import app.auth.SettingsScreen;
import com.ralvatia.messenger.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.text.KeyboardActionScope;

public final class KeyboardActionHandler implements Function1 {
    public final CoroutineScope scope;
    public final MutableState isSaving;
    public final MutableState isSuccess;
    public final MutableState oldPassword;
    public final MutableState newPassword;
    public final MutableState repeatPassword;
    public final MutableState errorMessage;
    public final App app;

    /**
     * The parameter order differs from the field order: isSaving comes first and scope second.
     */
    public KeyboardActionHandler(MutableState isSaving, CoroutineScope scope, App app, MutableState isSuccess, MutableState oldPassword, MutableState newPassword, MutableState repeatPassword, MutableState errorMessage) {
        this.scope = scope;
        this.isSaving = isSaving;
        this.isSuccess = isSuccess;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.repeatPassword = repeatPassword;
        this.errorMessage = errorMessage;
        this.app = app;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null receiver throws here before any validation runs.
        Intrinsics.checkNotNullParameter((KeyboardActionScope) obj, "$this$KeyboardActions");
        SettingsScreen.validatePasswordChange(this.isSaving, this.scope, this.app, this.isSuccess, this.oldPassword, this.newPassword, this.repeatPassword, this.errorMessage);
        return Unit.INSTANCE;
    }
}
