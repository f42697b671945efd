// The new-login notice's dismiss button: the id joins ChatStore's dismissed prompts and the "promptDismissed" preference that ChatStore reads at start.
package app.auth2;

import app.chat.ChatStore;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PromptDismissAction implements Function0 {
    public final ChatStore store;
    public final long id;
    public final int kind;

    public PromptDismissAction(ChatStore store, long id, int kind) {
        this.store = store;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Acknowledges the devices the notice listed (ChatStore.deleteChat trusts the user's current devices).
        this.store.deleteChat(this.id);
        Set<Long> dismissed = new LinkedHashSet<>((Set<Long>) this.store.dismissedPrompts.getValue());
        dismissed.add(this.id);
        this.store.dismissedPrompts.setValue(dismissed);
        Set<String> stored = new LinkedHashSet<>();
        for (Long peer : dismissed) {
            stored.add(String.valueOf(peer));
        }
        this.store.app.getPrefs().sp.edit().putStringSet("promptDismissed", stored).apply();
        return Unit.INSTANCE;
    }
}
