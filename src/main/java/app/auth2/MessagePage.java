// FlagSetter2 under the name the chat top bar uses (its back action); the kind picks the same value.
package app.auth2;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class MessagePage implements Function0 {
    public final FlagSetter2 setter;

    public MessagePage(MutableState state, int kind) {
        this.setter = new FlagSetter2(state, kind);
    }

    @Override
    public final Object invoke() {
        return this.setter.invoke();
    }
}
