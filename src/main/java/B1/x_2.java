// Kotlin's EmptySet under the name the recovered code uses.
package B1;

public final class x_2 {
    public static final kotlin.collections.EmptySet d = kotlin.collections.EmptySet.INSTANCE;
}
