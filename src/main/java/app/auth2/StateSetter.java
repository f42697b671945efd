// StateUpdater under the name PasswordChangeScreen uses.
package app.auth2;

import androidx.compose.runtime.MutableState;

public final class StateSetter extends StateUpdater {
    public StateSetter(MutableState state, int kind) {
        super(state, kind);
    }
}
