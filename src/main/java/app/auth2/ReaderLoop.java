package app.auth2;

import app.chat.User;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReaderLoop implements Function0 {
    public final int kind;
    public final Object target;
    public final Object source;
    public ReaderLoop(m2.o_2 p, m2.s_2 p1) { this.kind = 2; this.source = p; this.target = p1; }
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
        default: {
            m2.o_2 connection = (m2.o_2) this.source;
            m2.s_2 reader = (m2.s_2) this.target;
            // Reads frames until the stream ends; the connection is then shut down with codes matching how the loop ended.
            try {
                // The first read is made with true and must succeed, or the loop fails as an
                // IOException before any further frames are read.
                if (!reader.a(true, this)) {
                    throw new IOException("Required SETTINGS preface not received");
                }
                do {
                } while (reader.a(false, this));
            }
            catch (IOException iOException) {
                // Each exit path passes its own code pair, and the reader is released on every
                // path. Other throwables are rethrown after the close.
                connection.a(2, 2, iOException);
                g2.b_2.d(reader);
                return Unit.INSTANCE;
            }
            catch (Throwable th) {
                connection.a(3, 3, null);
                g2.b_2.d(reader);
                throw th;
            }
            connection.a(1, 9, null);
            g2.b_2.d(reader);
            return Unit.INSTANCE;
        }
    } }
}
