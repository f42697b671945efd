/*
 * Shared singleton with no elements; dropping any number returns the same instance, and every
 * iterator is Kotlin's empty iterator.
 */
package app.sequence;

import kotlin.collections.EmptyIterator;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class EmptySequence implements Sequence, DroppableSequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override // app.sequence.DroppableSequence
    public final Sequence drop(int n) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
