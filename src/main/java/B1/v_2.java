// Kotlin's EmptyList under the name the recovered code uses.
package B1;

public final class v_2 {
    public static final kotlin.collections.EmptyList d = kotlin.collections.EmptyList.INSTANCE;
}
