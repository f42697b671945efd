// Kotlin's Function0 under the name and member name (a = invoke) the recovered code uses.
package M1;

public interface a_2 extends kotlin.jvm.functions.Function0 {
    Object a();

    @Override
    default Object invoke() { return a(); }
}
