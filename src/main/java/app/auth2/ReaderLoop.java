package app.auth2;

import app.chat.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReaderLoop implements Function0 {
    public final int kind;
    public final Object target;
    public final Object source;
    /**
     * This constructor takes kind from the caller; 0 and 1 behave identically and pass the
     * contact's id to the callback.
     */
    public ReaderLoop(Function1 p, User p1, int p2) { this.kind = p2; this.target = p; this.source = p1; }
    @Override public final Object invoke() { switch (this.kind) {
        case 0: {
            Function1 onToggle = (Function1) this.target;
            User contact = (User) this.source;
            Long contactId = contact.id;
            onToggle.invoke(contactId);
            return Unit.INSTANCE;
        }
        case 1: {
            Function1 onToggle = (Function1) this.target;
            User contact = (User) this.source;
            Long contactId = contact.id;
            onToggle.invoke(contactId);
            return Unit.INSTANCE;
        }
        default:
            throw new AssertionError(this.kind);
    } }
}
