// Kotlin's EmptyMap (package-private in the library) as MapsKt.emptyMap(), under the name the recovered code uses.
package collections;

import java.util.Map;

public final class EmptyMap {
    public static final Map INSTANCE = kotlin.collections.MapsKt.emptyMap();
}
