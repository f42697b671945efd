// Kotlin's ResultKt.throwOnFailure and CollectionsKt.distinct under the name the recovered code uses.
package support;

import java.util.List;

public final class ResultFactory {
    public static void throwOnFailure(Object result) { kotlin.ResultKt.throwOnFailure(result); }

    public static List distinct(Iterable iterable) { return kotlin.collections.CollectionsKt.distinct(iterable); }
}
