// Kotlin's Function4 under the name and member name (c = invoke) the recovered code uses.
package M1;

public interface g_2 extends kotlin.jvm.functions.Function4 {
    Object c(Object p1, Comparable p2, Object p3, Object p4);

    @Override
    default Object invoke(Object p1, Object p2, Object p3, Object p4) { return c(p1, (Comparable) p2, p3, p4); }
}
