// Kotlin's ResultKt and CollectionsKt members, and Compose helpers, under the merged name the recovered code uses.
package P1;

import java.util.List;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public class a_2 {
    // ---- Kotlin stdlib ----
    public static Object B(Throwable exception) { return ResultKt.createFailure(exception); }

    public static List P(Object element) { return CollectionsKt.listOf(element); }

    public static void c0(Object result) { ResultKt.throwOnFailure(result); }

    // ---- Compose ----
}
