// The name editor's save button: hands the six captured values to SettingsScreen.validateName, as SaveNameOnDone does for the keyboard.
package app.auth2;

import app.auth.SettingsScreen;
import com.ralvatia.messenger.App;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Returns Unit.INSTANCE from invoke so the object can stand wherever a Kotlin () -> Unit is taken.
 */
public final class SaveNameClick implements Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState nameState;
    public final MutableState errorState;
    public final MutableState savingState;
    public final App app;
    public final Function0 onSaved;

    public SaveNameClick(kotlinx.coroutines.CoroutineScope scope, MutableState nameState, MutableState errorState, MutableState savingState, App app, Function0 onSaved) {
        this.scope = scope;
        this.nameState = nameState;
        this.errorState = errorState;
        this.savingState = savingState;
        this.app = app;
        this.onSaved = onSaved;
    }

    @Override
    public final Object invoke() {
        // Each click calls validateName again with the same captured objects; the states are
        // shared references, so whatever validateName writes to them is seen by the composables
        // holding those states.
        SettingsScreen.validateName(this.scope, this.nameState, this.errorState, this.savingState, this.app, this.onSaved);
        return Unit.INSTANCE;
    }
}
