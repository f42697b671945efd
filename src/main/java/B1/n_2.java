// Kotlin's CollectionsKt.listOf under the name the recovered code uses.
package B1;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class n_2 {
    public static List i0(Object[] elements) { return CollectionsKt.listOf(elements); }
}
