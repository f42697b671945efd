// The iterator of Kotlin's GeneratorSequence under the name the recovered copy app.sequence.DelegatingSequence uses.
package P;

import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;

public final class c_2 implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    private final Iterator iterator;

    public c_2(app.sequence.DelegatingSequence sequence) {
        Object seed = ((Function0) sequence.source).invoke();
        this.iterator = SequencesKt.generateSequence(seed, (Function1) sequence.function).iterator();
    }

    @Override public boolean hasNext() { return iterator.hasNext(); }

    @Override public Object next() { return iterator.next(); }
}
