// StateUpdater under the name ToggleCallback and SetAvatarCoroutine use.
package app.auth2;

import androidx.compose.runtime.MutableState;

public final class StateValueSetter extends StateUpdater {
    public StateValueSetter(MutableState state, int kind) {
        super(state, kind);
    }
}
