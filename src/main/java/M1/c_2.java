// Kotlin's Function1 under the name and member name (i = invoke) the recovered code uses.
package M1;

public interface c_2 extends kotlin.jvm.functions.Function1 {
    Object i(Object p1);

    @Override
    default Object invoke(Object p1) { return i(p1); }
}
