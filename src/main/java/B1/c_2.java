// The iterator of Kotlin's DropSequence under the name the recovered copy app.sequence.DropSequence uses.
package B1;

import java.util.Iterator;
import kotlin.sequences.SequencesKt;

public final class c_2 implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    private final Iterator iterator;

    public c_2(app.sequence.DropSequence sequence) { this.iterator = SequencesKt.drop(sequence.parent, sequence.count).iterator(); }

    @Override public boolean hasNext() { return iterator.hasNext(); }

    @Override public Object next() { return iterator.next(); }
}
