/*
 * Applies the owning DelegatingSequence's function lazily, one element per next call, to items of
 * the Sequence stored in its source. hasNext delegates straight to the source iterator, so mapped
 * results, null included, are never skipped; skipping is left to FilterIterator wrapped around it.
 */
package app.sequence;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class MappingIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public final DelegatingSequence sourceSequence;
    public final Iterator iterator;

    public MappingIterator(DelegatingSequence sourceSequence) {
        this.sourceSequence = sourceSequence;
        // Throws ClassCastException if source is not a Sequence.
        this.iterator = ((Sequence) sourceSequence.source).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        // The function must be both a Kotlin Lambda and a Function1; otherwise the casts throw.
        return ((Function1) (kotlin.jvm.internal.Lambda) this.sourceSequence.function).invoke(this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
