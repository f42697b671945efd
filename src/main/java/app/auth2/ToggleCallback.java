package app.auth2;

import app.chat.ChatStore;
import app.chat.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class ToggleCallback implements Function0 {
    public final int mode;
    public final ChatStore repository;
    public final User user;
    public final MutableState busyState;

    public ToggleCallback(ChatStore repository, User user, MutableState busyState, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.user = user;
        this.busyState = busyState;
    }

    @Override
    public final Object invoke() {
        // Both modes show the state as true before the request starts. The setter passed with the
        // state gets to change it afterwards.
        switch (this.mode) {
            case 0:
                this.busyState.setValue(Boolean.TRUE);
                // Mode 0 passes the inverse of the user's current friend flag. Other modes always
                // pass true.
                boolean befriend = !this.user.friend;
                this.repository.updateUserFlags(this.user.id, befriend, new StateUpdater(this.busyState, 0));
                return Unit.INSTANCE;
            default:
                this.busyState.setValue(Boolean.TRUE);
                this.repository.updateUserFlags(this.user.id, true, new StateUpdater(this.busyState, 2));
                return Unit.INSTANCE;
        }
    }
}
