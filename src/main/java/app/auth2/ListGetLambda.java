/*
 * A single-argument function that takes an index boxed as a Number.
 */
package app.auth2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListGetLambda extends Lambda implements Function1 {
    public final int kind;
    public final List list;
    public ListGetLambda(int kind, List list) { super(1); this.kind = kind; this.list = list; }
    @Override public final Object invoke(Object p1) {
        int i = ((Number) p1).intValue();
        // An index outside the list throws IndexOutOfBoundsException. Otherwise the element read
        // is discarded and null is returned.
        this.list.get(i);
        return null;
    }
}
