/*
 * Click handler that hands its eight captured values to SettingsScreen.validatePasswordChange and
 * returns Unit; it does no other work itself. PasswordChangeScreen builds it again whenever its
 * scope or app instance changes and uses it as the save button's onClick.
 */
package app.auth2;

import app.auth.SettingsScreen;
import com.ralvatia.messenger.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class PasswordFormAction implements Function0 {
    public final kotlinx.coroutines.CoroutineScope viewModel;
    public final MutableState oldPassword;
    public final MutableState newPassword;
    public final MutableState repeatPassword;
    public final MutableState hintState;
    public final MutableState errorState;
    public final MutableState pendingState;
    public final App app;

    /**
     * Filled by position, so when PasswordChangeScreen builds it, fields four to eight hold that
     * screen's hintState, stateTwo, newPassword, repeatPassword and errorMessage, in that order.
     */
    public PasswordFormAction(MutableState oldPassword, kotlinx.coroutines.CoroutineScope viewModel, App app, MutableState newPassword, MutableState repeatPassword, MutableState hintState, MutableState errorState, MutableState pendingState) {
        this.viewModel = viewModel;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.repeatPassword = repeatPassword;
        this.hintState = hintState;
        this.errorState = errorState;
        this.pendingState = pendingState;
        this.app = app;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        kotlinx.coroutines.CoroutineScope viewModel = this.viewModel;
        MutableState newPassword = this.newPassword;
        App app = this.app;
        // PasswordChangeScreen fills newPassword with the saving flag and repeatPassword with the success flag, so they go first.
        SettingsScreen.validatePasswordChange(newPassword, viewModel, app, this.repeatPassword, this.oldPassword, this.hintState, this.errorState, this.pendingState);
        return Unit.INSTANCE;
    }
}
