package app.sequence;

import java.util.Iterator;

public final class IterableWrapper implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {
    public final V1.c_2 source;

    public IterableWrapper(V1.c_2 source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        V1.c_2 source = this.source;
        return new V1.b_2(source);
    }
}
