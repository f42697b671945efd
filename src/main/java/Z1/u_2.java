// kotlinx.coroutines' MutableStateFlow(value) under the name the recovered code uses.
package Z1;

public final class u_2 {
    public static <T> E<T> b(T value) { return new E<>(value); }
}
