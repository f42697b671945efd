// Kotlin's CollectionsKt.collectionSizeOrDefault(iterable, 10) under the name the recovered code uses.
package B1;

public final class CollectionsKt {
    public static int l0(Iterable iterable) { return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10); }
}
