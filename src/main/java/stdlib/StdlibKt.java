// Kotlin's CollectionsKt.listOf and ResultKt.createFailure under the name the recovered code uses.
package stdlib;

import java.util.List;

public final class StdlibKt {
    public static List listOf(Object element) { return kotlin.collections.CollectionsKt.listOf(element); }

    public static Object createFailure(Throwable exception) { return kotlin.ResultKt.createFailure(exception); }
}
