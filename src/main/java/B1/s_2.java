// Kotlin's CollectionsKt.addAll under the name the recovered code uses.
package B1;

import java.util.Collection;
import kotlin.collections.CollectionsKt;

public final class s_2 {
    public static boolean n0(Collection collection, Iterable elements) { return CollectionsKt.addAll(collection, elements); }
}
