package app.auth2;

import app.auth.SettingsScreen;
import com.ralvatia.messenger.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Save action for the password form: forwards every held state to
 * SettingsScreen.validatePasswordChange.
 */
public final class PasswordFormAction implements Function0 {
    public final kotlinx.coroutines.CoroutineScope viewModel;
    public final J.d0_2 oldPassword;
    public final J.d0_2 newPassword;
    public final J.d0_2 repeatPassword;
    public final J.d0_2 hintState;
    public final J.d0_2 errorState;
    public final J.d0_2 pendingState;
    public final App app;

    /**
     * The constructor takes oldPassword before viewModel, unlike the field order; callers must
     * pass arguments in this parameter order.
     */
    public PasswordFormAction(J.d0_2 oldPassword, kotlinx.coroutines.CoroutineScope viewModel, App app, J.d0_2 newPassword, J.d0_2 repeatPassword, J.d0_2 hintState, J.d0_2 errorState, J.d0_2 pendingState) {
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
        J.d0_2 newPassword = this.newPassword;
        App app = this.app;
        // Arguments are forwarded in the same order the constructor received them.
        SettingsScreen.validatePasswordChange(this.oldPassword, viewModel, app, newPassword, this.repeatPassword, this.hintState, this.errorState, this.pendingState);
        return Unit.INSTANCE;
    }
}
