// Kotlin's CollectionsKt.sorted and joinToString (mask bits 1, 2, 4 and 32 default separator, prefix, postfix and transform) under the name the recovered code uses.
package app.collections;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ListJoiner {
    public static List sorted(Iterable iterable) { return CollectionsKt.sorted(iterable); }

    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(iterable, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }
}
