// The iterator of Kotlin's DelimitedRangesSequence under the name the recovered copy app.sequence.IterableWrapper uses.
package V1;

import java.util.Iterator;

public final class b_2 implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    private final Iterator iterator;

    public b_2(c_2 sequence) { this.iterator = sequence.iterator(); }

    @Override public boolean hasNext() { return iterator.hasNext(); }

    @Override public Object next() { return iterator.next(); }
}
