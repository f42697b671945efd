/*
 * Keyboard done handler for the name field that passes its captured scope, name, error and saving
 * states, app and onSaved callback unchanged to SettingsScreen.validateName.
 */
package app.auth2;

import app.auth.SettingsScreen;
import com.ralvatia.messenger.App;
import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SaveNameOnDone implements Function1 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState nameState;
    public final MutableState errorState;
    public final MutableState savingState;
    public final App app;
    public final Function0 onSaved;

    public SaveNameOnDone(kotlinx.coroutines.CoroutineScope scope, MutableState nameState, MutableState errorState, MutableState savingState, App app, Function0 onSaved) {
        this.scope = scope;
        this.nameState = nameState;
        this.errorState = errorState;
        this.savingState = savingState;
        this.app = app;
        this.onSaved = onSaved;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only checks that the KeyboardActionScope receiver is non-null; nothing else from it is
        // used.
        Intrinsics.checkNotNullParameter((KeyboardActionScope) obj, "$this$KeyboardActions");
        // The argument order must match validateName's parameters, since swapping the state fields
        // would mix up the name, the error and the saving flag.
        SettingsScreen.validateName(this.scope, this.nameState, this.errorState, this.savingState, this.app, this.onSaved);
        return Unit.INSTANCE;
    }
}
