package app.auth2;

import app.auth.SettingsScreen;
import com.ralvatia.messenger.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;

public final class ActionCallback implements Function0 {
    public final CoroutineScope handlers;
    public final MutableState state;
    public final MutableState text;
    public final MutableState subtitle;
    public final App app;
    public final Function0 callback;

    public ActionCallback(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, App app, Function0 function0) {
        this.handlers = coroutineScope;
        this.state = mutableState;
        this.text = mutableState2;
        this.subtitle = mutableState3;
        this.app = app;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        // The call is forwarded unchanged, so SettingsScreen.performAction decides what the action
        // does. This class only captures its arguments.
        SettingsScreen.validateName(this.handlers, this.state, this.text, this.subtitle, this.app, this.callback);
        return Unit.INSTANCE;
    }
}
