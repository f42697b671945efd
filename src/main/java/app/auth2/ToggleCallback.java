package app.auth2;

import app.chat.ChatStore;
import app.chat.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class ToggleCallback implements Function0 {
    public final int mode;
    public final ChatStore repository;
    public final User params;
    public final MutableState visible;

    public ToggleCallback(ChatStore chatStore, User user, MutableState mutableState, int i) {
        this.mode = i;
        this.repository = chatStore;
        this.params = user;
        this.visible = mutableState;
    }

    @Override
    public final Object invoke() {
        // Both modes show the state as true before loading starts. The setter passed with the
        // state gets to change it afterwards.
        switch (this.mode) {
            case 0:
                Boolean bTrue = Boolean.TRUE;
                this.visible.setValue(bTrue);
                // Mode 0 passes the inverse of the user's current muted flag. Other modes always
                // pass true.
                boolean z = !this.params.friend;
                this.repository.loadHistory(this.params.id, z, new StateUpdater(this.visible, 0));
                return Unit.INSTANCE;
            default:
                this.visible.setValue(Boolean.TRUE);
                this.repository.loadHistory(this.params.id, true, new StateUpdater(this.visible, 2));
                return Unit.INSTANCE;
        }
    }
}
