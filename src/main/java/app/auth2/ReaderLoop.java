/*
 * A click action that passes a contact's id to a callback. Kinds 0 and 1 behave the same way.
 */
package app.auth2;

import app.chat.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReaderLoop implements Function0 {
    public final int kind;
    public final Object onItemClick;
    public final Object user;
    public ReaderLoop(Function1 onItemClick, User user, int kind) { this.kind = kind; this.onItemClick = onItemClick; this.user = user; }
    @Override public final Object invoke() { switch (this.kind) {
        case 0: {
            Function1 onItemClick = (Function1) this.onItemClick;
            User contact = (User) this.user;
            Long contactId = contact.id;
            // The id is passed as a boxed Long, so a null id reaches the callback unchanged.
            onItemClick.invoke(contactId);
            return Unit.INSTANCE;
        }
        case 1: {
            Function1 onItemClick = (Function1) this.onItemClick;
            User contact = (User) this.user;
            Long contactId = contact.id;
            onItemClick.invoke(contactId);
            return Unit.INSTANCE;
        }
        default:
            // Any kind other than 0 or 1 fails here with an AssertionError that carries the kind.
            throw new AssertionError(this.kind);
    } }
}
