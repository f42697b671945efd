// Kotlin's CollectionsKt.collectionSizeOrDefault(iterable, 10) under the name the recovered code uses.
package collections;

public final class IterablesKt {
    public static int collectionSizeOrDefault(Iterable iterable) { return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10); }
}
