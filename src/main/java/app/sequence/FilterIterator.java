/*
 * Lazily keeps the items of a mapped sequence for which the filter predicate returns false. The
 * first hasNext or next pulls source items until one passes, caches it, and hands it out. State -1
 * means nothing has been computed yet, so next works with or without a prior hasNext.
 */
package app.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilterIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public Object nextItem;
    public final DelegatingSequence filterSequence;
    public final Iterator sourceIterator;
    public int state;

    public FilterIterator(DelegatingSequence filterSequence) {
        this.filterSequence = filterSequence;
        // The filter's source must itself be a DelegatingSequence, whose items are mapped through
        // its own function before the predicate sees them; this is the shape mapNotNull builds.
        this.sourceIterator = new MappingIterator((DelegatingSequence) filterSequence.source);
        this.state = -1;
    }

    // Advances to the next element the predicate rejects; state 1 = item ready, 0 = exhausted.
    public final void calculateNext() {
        while (this.sourceIterator.hasNext()) {
            Object next = this.sourceIterator.next();
            // The predicate must be a LambdaFunction returning Boolean; with LambdaFunction(1),
            // null items are skipped.
            if (!(Boolean) ((LambdaFunction) this.filterSequence.function).invoke(next)) {
                this.nextItem = next;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    @Override
    public final boolean hasNext() {
        if (this.state == -1) {
            calculateNext();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state == -1) {
            calculateNext();
        }
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        Object result = this.nextItem;
        // Clearing the cached item drops the reference, and resetting to -1 makes the next call
        // fetch again.
        this.nextItem = null;
        this.state = -1;
        return result;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
