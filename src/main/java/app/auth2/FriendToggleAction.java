// ToggleCallback under the name the profile card uses; the mode picks the same action.
package app.auth2;

import app.chat.ChatStore;
import app.chat.User;
import androidx.compose.runtime.MutableState;

public final class FriendToggleAction implements M1.a_2 {
    public final ToggleCallback callback;

    public FriendToggleAction(ChatStore chatStore, User user, MutableState state, int mode) {
        this.callback = new ToggleCallback(chatStore, user, state, mode);
    }

    @Override
    public final Object a() {
        return this.callback.invoke();
    }
}
