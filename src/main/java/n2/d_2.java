// Kotlin's ComparisonsKt and CloseableKt members, and Compose helpers, under the merged name the recovered code uses.
package n2;

import java.io.Closeable;
import kotlin.comparisons.ComparisonsKt;
import kotlin.io.CloseableKt;

public final class d_2 {
    // ---- Kotlin stdlib ----
    public static void n(Closeable closeable, Throwable cause) { CloseableKt.closeFinally(closeable, cause); }

    public static int o(Comparable a, Comparable b) { return ComparisonsKt.compareValues(a, b); }

    // ---- Compose ----
}
