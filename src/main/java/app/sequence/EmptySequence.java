package app.sequence;

import kotlin.collections.EmptyIterator;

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
        return EmptyIterator.INSTANCE;
    }
}
