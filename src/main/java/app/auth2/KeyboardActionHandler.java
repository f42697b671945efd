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
    public final CoroutineScope handlers;
    public final MutableState focusState;
    public final MutableState text;
    public final MutableState callback;
    public final MutableState sender;
    public final MutableState ui;
    public final MutableState visibility;
    public final App app;

    public KeyboardActionHandler(MutableState mutableState, CoroutineScope handlerScope, App app, MutableState mutableState4, MutableState mutableState3, MutableState mutableState2, MutableState mutableState5, MutableState mutableState6) {
        this.handlers = handlerScope;
        this.focusState = mutableState;
        this.text = mutableState4;
        this.callback = mutableState3;
        this.sender = mutableState2;
        this.ui = mutableState5;
        this.visibility = mutableState6;
        this.app = app;
    }

    @Override
    public final Object invoke(Object obj) {
        // The keyboard-actions receiver is only null-checked. Any IME action submits the form with
        // the captured states.
        Intrinsics.checkNotNullParameter((KeyboardActionScope) obj, "$this$KeyboardActions");
        // Constructor arguments land in fields in a different order than their positions. Submit
        // receives them in field order.
        SettingsScreen.validatePasswordChange(this.focusState, this.handlers, this.app, this.text, this.callback, this.sender, this.ui, this.visibility);
        return Unit.INSTANCE;
    }
}
