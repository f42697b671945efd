/*
 * Adapts a Kotlin Sequence to java.lang.Iterable; each iterator() call asks the wrapped sequence
 * for a fresh iterator.
 */
package app.sequence;

import java.util.Iterator;

public final class IterableWrapper implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {
    public final kotlin.sequences.Sequence source;

    public IterableWrapper(kotlin.sequences.Sequence source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        kotlin.sequences.Sequence source = this.source;
        return source.iterator();
    }
}
