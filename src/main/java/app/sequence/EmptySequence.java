package app.sequence;

import B1.u_2;

import java.util.Iterator;

public final class EmptySequence implements CallStatus, DroppableSequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override // app.sequence.DroppableSequence
    public final CallStatus drop(int n) {
        // Dropping from an empty sequence is still empty, so the shared instance is returned.
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return u_2.d;
    }
}
