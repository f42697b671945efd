// StateUpdater under the name ToggleCallback and SetAvatarCoroutine use; the kind picks the same transform.
package app.auth2;

import androidx.compose.runtime.MutableState;

public final class StateValueSetter implements M1.c_2 {
    public final StateUpdater updater;

    public StateValueSetter(MutableState state, int kind) {
        this.updater = new StateUpdater(state, kind);
    }

    @Override
    public final Object i(Object obj) {
        return this.updater.i(obj);
    }
}
