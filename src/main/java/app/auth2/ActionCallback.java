/*
 * Turns a no-argument callback into a call of SettingsScreen.validateName. The coroutine scope,
 * three state holders, the App and the completion callback are captured at construction. Each
 * invoke passes on the same captured objects, so validation sees whatever the states hold at that
 * moment.
 */
package app.auth2;

import app.auth.SettingsScreen;
import com.ralvatia.messenger.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;

public final class ActionCallback implements Function0 {
    public final CoroutineScope scope;
    public final MutableState name;
    public final MutableState errorMessage;
    public final MutableState isSaving;
    public final App app;
    /**
     * This is passed through for validateName to use. This class never calls it itself.
     */
    public final Function0 onSaved;

    public ActionCallback(CoroutineScope scope, MutableState name, MutableState errorMessage, MutableState isSaving, App app, Function0 onSaved) {
        this.scope = scope;
        this.name = name;
        this.errorMessage = errorMessage;
        this.isSaving = isSaving;
        this.app = app;
        this.onSaved = onSaved;
    }

    @Override
    public final Object invoke() {
        // The call is forwarded unchanged, so SettingsScreen.validateName decides what the action
        // does. This class only captures its arguments.
        SettingsScreen.validateName(this.scope, this.name, this.errorMessage, this.isSaving, this.app, this.onSaved);
        return Unit.INSTANCE;
    }
}
