// Kotlin's EmptyIterator under the name the recovered code uses.
package B1;

public final class u_2 {
    public static final kotlin.collections.EmptyIterator d = kotlin.collections.EmptyIterator.INSTANCE;
}
