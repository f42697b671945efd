// Kotlin's CollectionsKt members under the name and short member names the recovered code uses.
package B1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class m_2 {
    public static List A0(Iterable iterable) { return CollectionsKt.sorted(iterable); }

    public static List C0(int n, Iterable iterable) { return CollectionsKt.take(iterable, n); }

    public static ArrayList F0(Collection collection) { return (ArrayList) CollectionsKt.toMutableList(collection); }

    public static Set H0(Iterable iterable) { return CollectionsKt.toSet(iterable); }

    public static Object s0(int index, List list) { return CollectionsKt.getOrNull(list, index); }

    /** joinToString; mask bits 1, 2, 4 and 32 default separator, prefix, postfix and transform. */
    public static String v0(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(iterable, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }

    public static Object w0(List list) { return CollectionsKt.last(list); }

    public static Object x0(List list) { return CollectionsKt.lastOrNull(list); }

    public static ArrayList z0(Collection collection, Object element) { return (ArrayList) CollectionsKt.plus(collection, element); }
}
